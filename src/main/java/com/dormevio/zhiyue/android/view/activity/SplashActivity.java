/*
 * Runs the concrete splash screen. tryEnter hides the hint and login button, shows loading, and
 * starts a SplashInitTask whose result callback calls finish, which opens the main screen. In
 * parallel, setDelayFinishSplash loads locally stored clips to choose a fallback delay. After that
 * delay the splash is forced closed with startup marked as failed, but only if ActivityManager
 * still holds this activity. The back key exits the application.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.AppParams;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.Log;
import com.dormevio.zhiyue.android.utils.trace.ZhiyueEventTrace;
import com.dormevio.zhiyue.android.view.ActivityManager;
import com.dormevio.zhiyue.android.view.ayncio.LocalAppClipLoader;
import com.dormevio.zhiyue.android.view.ayncio.SplashInitTask;

import java.util.ArrayList;

/**
 * App欢迎界面(启动界面)，包括获取push消息，初始化本地数据，请求服务器最新文章数据
 */
public class SplashActivity extends SplashActivityBase {
	private static final String TAG = "SplashActivity";

	// 本地频道数据已加载时的超时时间
	private static final long effectTimeout = 1000L;
	// 本地频道数据未加载时的超时时间
	private static final long safeTimeout = 60000L;

	protected SplashInitTask splashInitTask;

	public SplashActivity() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancel the init task with interruption if it is still running, so its work stops once
		// the screen is gone.
		if (splashInitTask != null && !splashInitTask.isCancelled()) {
			splashInitTask.cancel(true);
		}
	}

	@Override
	protected boolean isSubMain() {
		return false;
	}

	@Override
	protected void tryEnter() {
		Log.d(TAG, "tryEnter");
		findViewById(R.id.hint).setVisibility(View.GONE);
		initWatermark();
		showLoading();
		loginButton.setVisibility(View.GONE);
		setDelayFinishSplash();
		splashInitTask = new SplashInitTask(getActivity(), application).setCallback(new SplashInitTask.Callback() {
			@Override
			public void handle(SplashInitTask.Result result) {
				finish();
			}

			@Override
			public void doInBackgroundOnStartupFailed() {
				// If startup fails, local clips are loaded synchronously on the task's background
				// thread.
				new LocalAppClipLoader(application).syncLoad();
			}

			@Override
			public void doInBackgroundBeforeAppStartup() {
			}
		});
		splashInitTask.execute();
	}

	@Override
	protected void setDelayFinishSplash() {
		new LocalAppClipLoader(application).setCallback(new LocalAppClipLoader.Callback() {
			@Override
			public void handle(ClipMetaList clips, Exception ex) {
				// The delay depends on whether local clips exist. Any exception from the loader is
				// ignored.
				onTimeoutEnterMain(timeOutTime(clips));
			}
		}).execute();
	}

	private long timeOutTime(ClipMetaList clips) {
		// For example, with local clips the delay is 1000 ms and without them 60000 ms. For VIP or
		// MEDIA apps with FIX navigation whose clips have a null or empty fix-clip list, the delay
		// becomes 70000 ms.
		long timeoutTime = clips != null ? effectTimeout : safeTimeout;
		AppParams.AppType type = application.getAppType();
		switch (type) {
		case VIP:
		case MEDIA:
			AppParams.NavType navType = application.getNavType();
			switch (navType) {
			case FIX:
				if (clips != null) {
					ArrayList<ClipMeta> subNavs = clips.getFixClip();
					if (subNavs == null || subNavs.size() == 0) {
						timeoutTime = 70000;
					}
				}
				break;
			default:
				break;
			}
			break;
		default:
		}
		return timeoutTime;
	}

	protected void onTimeoutEnterMain(long delay) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Only when containAndRemove returns true is startup marked unsuccessful, traced
				// and finished. Otherwise the timeout just logs.
				if (ActivityManager.getInstance().containAndRemove(SplashActivity.this)) {
					Log.d(TAG, "Splash timeout");
					application.setAppStartupSuccess(false);
					ZhiyueEventTrace.startException(getActivity(), "splash time out");
					finish();
				} else {
					Log.d(TAG, "already start");
				}
			}
		}, delay);
	}

	@Override
	protected void init() {
		// super.init must run first: it sets imageFetcher and loginButton, which checkVipLogic and
		// tryEnter use.
		super.init();
		setBackGround();
		initWatermark();
		checkVipLogic();

	}

	@Override
	public boolean onKeyDownImpl(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only a back key-down is consumed. Every other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			application.finish(this);
			result = true;
		}
		return result;
	}

}
