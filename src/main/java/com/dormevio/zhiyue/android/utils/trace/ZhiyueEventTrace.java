package com.dormevio.zhiyue.android.utils.trace;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.Log;

public class ZhiyueEventTrace {
	private static final String TAG = "ZhiyueEventTrace";

	public static void startException(Context context, String message) {
		Log.d(TAG, "start exception: " + message);
	}
}
