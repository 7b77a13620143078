/*
 * Defines the extra keys for notice JSON, notice type and draft, and reads them from an intent;
 * each getter returns null when its extra is absent.
 */
package com.dormevio.zhiyue.android.view.activity.factory;

import android.content.Intent;

public class SplashActivityFactory {
	public static final String NOTICE_JSON = "notice_json";
	public static final String NOTICE_TYPE = "notice_type";
	public static final String DRAFT = "draft";

	public static String getNoticeJson(Intent intent) {
		return intent.getStringExtra(NOTICE_JSON);
	}

	public static String getNoticeType(Intent intent) {
		return intent.getStringExtra(NOTICE_TYPE);
	}

	public static String getDraft(Intent intent) {
		return intent.getStringExtra(DRAFT);
	}
}
