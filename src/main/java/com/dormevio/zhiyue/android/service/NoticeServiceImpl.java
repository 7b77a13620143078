/*
 * Wraps the notice_history preferences; clearHistory wipes every entry and commits at once, so
 * every instance sees the change.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;
import android.content.SharedPreferences;

public class NoticeServiceImpl {
	private final SharedPreferences history;

	public NoticeServiceImpl(Context context) {
		history = context.getSharedPreferences("notice_history", Context.MODE_PRIVATE);
	}

	public void clearHistory() {
		history.edit().clear().commit();
	}
}
