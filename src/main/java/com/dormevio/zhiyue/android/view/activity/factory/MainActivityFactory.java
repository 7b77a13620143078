/*
 * Starts MainActivity with the notice JSON, the notice tag and the draft as extras under the keys
 * SplashActivityFactory defines, so its getters can read them back from the new intent.
 */
package com.dormevio.zhiyue.android.view.activity.factory;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.MainActivity;

public class MainActivityFactory {
	public static void supperStart(Activity activity, ZhiyueApplication application, String noticeJson, String noticeTag, String draft) {
		activity.startActivity(new Intent(activity, MainActivity.class).putExtra(SplashActivityFactory.NOTICE_JSON, noticeJson)
				.putExtra(SplashActivityFactory.NOTICE_TYPE, noticeTag).putExtra(SplashActivityFactory.DRAFT, draft));
	}
}
