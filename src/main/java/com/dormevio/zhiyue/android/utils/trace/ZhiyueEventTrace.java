/*
 * Records a startup exception as a debug log line tagged ZhiyueEventTrace.
 */
package com.dormevio.zhiyue.android.utils.trace;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.Log;

public class ZhiyueEventTrace {
	public static void startException(Context context, String message) {
		Log.d("ZhiyueEventTrace", "start exception: " + message);
	}
}
