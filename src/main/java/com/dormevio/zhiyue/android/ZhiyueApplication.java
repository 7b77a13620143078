/*
 * Loads app.properties into the shared AppParams table at startup, builds the single ZhiyueModel
 * over a preferences-backed provider, and answers app-wide questions from those settings or from
 * the model's user. The enum getters parse the settings on every call, so a missing appType or
 * navType throws NullPointerException and an unknown name throws IllegalArgumentException. The
 * image fetcher and notice service are new objects on each call.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.service.NoticeServiceImpl;
import com.dormevio.zhiyue.android.utils.bitmap.ZhiyueScopedImageFetcher;

public class ZhiyueApplication extends Application {
	private ZhiyueModel zhiyueModel;
	private String appStartupArgs;
	private boolean appStartupSuccess;

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			AppParams.settings.load(getAssets().open("app.properties"));
			// Example: version name 1.2 gives app=<package>&version=1.2, which every model query
			// carries.
			appStartupArgs = "app=" + getPackageName() + "&version=" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			// Any failure to read the settings or the package info aborts app creation.
			throw new RuntimeException(e);
		}
		zhiyueModel = new ZhiyueModel(new ContentProviderTemplateMethod(this), appStartupArgs);
	}

	public ZhiyueModel getZhiyueModel() {
		return zhiyueModel;
	}

	public NoticeServiceImpl getNoticeServiceImpl() {
		return new NoticeServiceImpl(this);
	}

	public ZhiyueScopedImageFetcher createScopedImageFetcher() {
		return new ZhiyueScopedImageFetcher();
	}

	public AppParams.AppType getAppType() {
		return AppParams.AppType.valueOf(AppParams.get("appType"));
	}

	public AppParams.NavType getNavType() {
		return AppParams.NavType.valueOf(AppParams.get("navType"));
	}

	public boolean isNav() {
		// FIX is the only other value, so this matches isFixNav.
		return getNavType() != AppParams.NavType.NORMAL;
	}

	public boolean isFixNav() {
		return getNavType() == AppParams.NavType.FIX;
	}

	public boolean isVipSystem() {
		return getAppType() == AppParams.AppType.VIP;
	}

	public boolean isVip() {
		// True only when the model's user has its vip flag set, since getUser hides other users.
		return zhiyueModel.getUser() != null;
	}

	public String getWelcomeSlotId() {
		return AppParams.get("welcomeSlotId");
	}

	public boolean needWaterMark() {
		return Boolean.parseBoolean(AppParams.get("watermark"));
	}

	public boolean needCover() {
		return Boolean.parseBoolean(AppParams.get("cover"));
	}

	public boolean isFirstTime() {
		SharedPreferences preferences = getSharedPreferences("app", MODE_PRIVATE);
		boolean firstTime = preferences.getBoolean("first_time", true);
		// The write is committed before returning, so the first call ever returns true and every
		// later call returns false.
		preferences.edit().putBoolean("first_time", false).commit();
		return firstTime;
	}

	public String appStartupArgs() {
		return appStartupArgs;
	}

	public DisplayMetrics getDisplayMetrics() {
		return getResources().getDisplayMetrics();
	}

	public void setAppStartupSuccess(boolean appStartupSuccess) {
		this.appStartupSuccess = appStartupSuccess;
	}

	// not the activity's own finish, which for the splash enters main
	public void finish(Activity activity) {
		activity.finishAffinity();
	}
}
