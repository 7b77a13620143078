/*
 * Logs the user out, then refreshes the user and the clips from the server in the background,
 * using the nav flags given at construction.
 */
package com.dormevio.zhiyue.android.view.ayncio;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.bitmap.ZhiyueScopedImageFetcher;

public class VipLogout extends AsyncTask<Void, Void, Void> {
	private final ZhiyueModel zhiyueModel;
	private final boolean nav;
	private final boolean fixNav;

	public VipLogout(ZhiyueModel zhiyueModel, String appStartupArgs, boolean needCover, DisplayMetrics metrics,
			ZhiyueScopedImageFetcher imageFetcher, Activity activity, boolean nav, boolean fixNav) {
		this.zhiyueModel = zhiyueModel;
		this.nav = nav;
		this.fixNav = fixNav;
	}

	@Override
	protected Void doInBackground(Void... params) {
		zhiyueModel.logout();
		// If this fails, user stays null from logout and clips keep their previous value, since
		// queryUser throws before clips are requested.
		try {
			zhiyueModel.queryUserAndAppClips(nav, fixNav);
		} catch (Exception e) {
		}
		return null;
	}
}
