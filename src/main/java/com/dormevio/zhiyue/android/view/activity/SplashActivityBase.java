/*
 * Base class for the splash screens. onCreate inflates the layout and starts push messaging. If
 * the launch intent carries a notice or draft and a local user with clips exists, it clears
 * notifications and skips straight to the main screen. Otherwise it runs init and then showAd.
 * finish is overridden to start the main screen before closing, but does nothing while a welcome
 * ad is loading. Subclasses supply tryEnter, setDelayFinishSplash and the key handling.
 * checkVipLogic chooses between tryEnter and a VIP login button, and the login result returns
 * through onActivityResult.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.Log;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageResizer;
import com.dormevio.zhiyue.android.utils.bitmap.ZhiyueScopedImageFetcher;
import com.dormevio.zhiyue.android.view.activity.factory.MainActivityFactory;
import com.dormevio.zhiyue.android.view.activity.factory.SplashActivityFactory;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.ayncio.VendorQueryTask;
import com.dormevio.zhiyue.android.view.ayncio.VipLogout;
import com.igexin.slavesdk.MessageManager;
import com.umeng.newxp.Promoter;
import com.umeng.newxp.common.ExchangeConstants;
import com.umeng.newxp.controller.XpListenersCenter;
import com.umeng.newxp.view.ExchangeViewManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * App欢迎界面(启动界面)，包括获取push消息，初始化本地数据，请求服务器最新文章数据
 */
@SuppressWarnings("unused")
abstract public class SplashActivityBase extends FrameActivityBase {
	private static final String TAG = "SplashActivityBase";
	/**
	 * Request code for VipLoginActivity, matched in onActivityResult.
	 */
	protected static final int REQUEST_CODE_LOGIN = 1;

	protected ZhiyueApplication application;
	protected ZhiyueScopedImageFetcher imageFetcher;
	protected View loginButton;
	protected Bitmap backGround = null;// 启动背景图
	protected boolean loading = false;

	/**
	 * While this flag is true, finish is a no-op. Only the ad's onFinish clears it and finishes.
	 */
	protected boolean loadingWelcomeAd = false; // 正在加载欢迎广告或已经显示欢迎广告

	public SplashActivityBase() {
	}

	protected abstract boolean isSubMain();

	protected abstract void tryEnter();

	protected abstract void setDelayFinishSplash();

	/**
	 * Reads the notice and draft extras from the launch intent and hands them to
	 * MainActivityFactory. It then applies a fade transition.
	 */
	protected void enterMainImpl() {
		String noticeJson = getNoticeJson();
		String draft = getDraft();
		String noticeTag = getNoticeTag();
		MainActivityFactory.supperStart(getActivity(), application, noticeJson, noticeTag, draft);
		getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void finish() {
		// While a welcome ad is pending, calls to finish from the init task or the timeout are
		// dropped. The main screen is entered once the ad ends.
		if (!loadingWelcomeAd) {
			enterMainImpl();
			super.finish();
		}
	}

	protected void setBackGround() {
		// Recycle any earlier bitmap before decoding a new one, so repeated calls do not keep two
		// in memory.
		if (null != backGround) {
			if (!backGround.isRecycled()) {
				backGround.recycle();
			}
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = false;
		InputStream iStream = null;
		try {
			// The asset image takes priority. Any exception while opening or decoding it is
			// ignored.
			iStream = getAssets().open("raw/bg_welcome");
			backGround = ImageResizer.decodeStream(iStream);
		} catch (Exception e) {
		} finally {
			if (null != iStream) {
				try {
					iStream.close();
				} catch (IOException e) {
				}
			}
		}

		// If nothing was decoded from assets, the bundled drawable resource is decoded instead.
		if (null == backGround) {
			backGround = ImageResizer.decodeResource(getResources(), R.drawable.bg_welcome, opts);
		} else {
			Log.d(TAG, "read bg_welcom from assets success");
		}
		ImageView bgImageView = findViewById(R.id.bg);
		bgImageView.setImageDrawable(new BitmapDrawable(backGround));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For the login request, result 1 finishes the splash and enters main, and result 2
		// retries tryEnter. Other results are ignored.
		switch (requestCode) {
		case REQUEST_CODE_LOGIN: {
			switch (resultCode) {
			case 1:
				finish();
				break;
			case 2:
				tryEnter();
				break;
			default:

			}
			break;
		}
		}
	}

	public abstract boolean onKeyDownImpl(int keyCode, KeyEvent event);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key goes to the subclass, and its return value decides whether the key is
		// consumed.
		return onKeyDownImpl(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		application = (ZhiyueApplication) getApplication();
		MessageManager.getInstance().initialize(application);
		String noticeJson = getNoticeJson();
		String draft = getDraft();
		getNoticeTag();
		// Shortcut taken when the app is opened from a notice or with a draft. It needs a locally
		// stored user with a user id, plus clips.
		if (StringUtils.isNotBlank(draft) || StringUtils.isNotBlank(noticeJson)) {
			// Any exception during this local lookup falls through to the normal startup below.
			try {
				ZhiyueModel zhiyueModel = application.getZhiyueModel();
				User user = zhiyueModel.queryUser(ContentProviderTemplateMethod.ExcuteType.LOCAL, application.isNav(), application.isFixNav());
				if (user != null && zhiyueModel.getUserId() != null) {
					// Clips not already in the model are read from local storage before the check
					// below.
					if (zhiyueModel.getAppClips() == null) {
						zhiyueModel.queryAppClips(ContentProviderTemplateMethod.ExcuteType.LOCAL, application.isNav(), application.isFixNav());
					}
					if (zhiyueModel.getAppClips() != null) {
						NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
						mNotificationManager.cancelAll();
						application.getNoticeServiceImpl().clearHistory();
						// Returning here skips init and showAd, so this launch goes straight to
						// main.
						finish();
						return;
					}
				}
			} catch (Exception ex) {
			}
		}
		init();
		showAd();
	}

	protected void showAd() {
		String slotId = application.getWelcomeSlotId();
		// The welcome ad is shown only when a non-blank slot id is configured.
		if (StringUtils.isNotBlank(slotId)) {
			ExchangeConstants.full_screen = false;
			ExchangeConstants.ONLY_CHINESE = false;
			ExchangeConstants.handler_auto_expand = true;
			ExchangeConstants.DEBUG_MODE = true;
			ExchangeConstants.handler_left = true;
			ExchangeConstants.RICH_NOTIFICATION = true;
			com.umeng.common.ufp.Log.LOG = true;
			ExchangeConstants.WELCOME_COUNTDOWN = true;

			// Set before the ad is requested, so that any finish call made meanwhile is held back.
			loadingWelcomeAd = true;
			new ExchangeViewManager(this).addWelcomeAds(application.getWelcomeSlotId(), new XpListenersCenter.WelcomeAdsListener() {

				@Override
				public void onShow(View adView) {
					System.out.println("WelcomeAdsListener onShow ");
				}

				@Override
				public void onFinish() {
					// The flag is cleared before calling finish, otherwise finish would be skipped
					// again.
					loadingWelcomeAd = false;
					finish();
					System.out.println("WelcomeAdsListener onFinish ");
				}

				@Override
				public void onDataReviced(Promoter data) {
					System.out.println("WelcomeAdsListener onDataReviced [" + (null == data ? 0 : data.size));
				}

				@Override
				public void onCountdown(int leftSeconds) {
					System.out.println("WelcomeAdsListener onCountdown " + leftSeconds);
				}

				@Override
				public void onError(String errorMsg) {
					System.out.println("WelcomeAdsListener onError " + errorMsg);
				}
			}, 1000L, 4000L);
		}
	}

	protected String getNoticeTag() {
		return SplashActivityFactory.getNoticeType(getIntent());
	}

	protected String getNoticeJson() {
		return SplashActivityFactory.getNoticeJson(getIntent());
	}

	protected String getDraft() {
		return SplashActivityFactory.getDraft(getIntent());
	}

	protected void showLoading() {
		// The loading flag blocks onTouchEvent from starting tryEnter while work is in progress.
		loading = true;
		View loadingField = ViewUtils.getLoadingField(this);
		loadingField.setVisibility(View.VISIBLE);

		Animation fadeinAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		fadeinAnimation.setStartOffset(10);
		loadingField.startAnimation(fadeinAnimation);
	}

	protected void hideLoading() {
		loading = false;
		ViewUtils.hideLoadingField(this);
	}

	protected void init() {
		// Must run before onResume and checkVipLogic, which use imageFetcher and loginButton.
		imageFetcher = application.createScopedImageFetcher();
		loginButton = findViewById(R.id.btn_login);
	}

	protected void checkVipLogic() {
		boolean vipSystem = application.isVipSystem();
		if (vipSystem) {
			Log.d(TAG, "vip system");

			VendorQueryTask vendorQueryTask = new VendorQueryTask(this);
			vendorQueryTask.setCallback(new VendorQueryTask.Callback() {
				@Override
				public void success() {
					// The vendor query succeeded, but no user is logged in. On first use a
					// VipLogout task also runs. In every case, loading is replaced by the login
					// button and hint.
					if (application.getZhiyueModel().getUser() == null) {
						Log.d(TAG, "vip system not a vip");
						if (application.isFirstTime()) {
							Log.d(TAG, "vip system first time used");
							ZhiyueModel zhiyueModel = application.getZhiyueModel();
							String appStartupArgs = application.appStartupArgs();
							DisplayMetrics metrics = application.getDisplayMetrics();
							boolean needCover = application.needCover();
							new VipLogout(zhiyueModel, appStartupArgs, needCover, metrics, imageFetcher,
									SplashActivityBase.this, application.isNav(), application.isFixNav()).execute();
						} else {
							Log.d(TAG, "vip system, not the first time used");
						}
						// 显示登录按钮，点击进入vip登录界面
						hideLoading();
						loginButton.setVisibility(View.VISIBLE);
						findViewById(R.id.hint).setVisibility(View.VISIBLE);
						findViewById(R.id.watermark).setVisibility(View.GONE);
						loginButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The login result comes back through onActivityResult under
								// REQUEST_CODE_LOGIN.
								VipLoginActivity.startForResult(getActivity(), REQUEST_CODE_LOGIN);
							}
						});
					} else {
						Log.d(TAG, "vip system is logged in");
						tryEnter();
					}
				}
			});
			// Loading stays visible until the vendor query's callback switches the screen.
			showLoading();
			vendorQueryTask.execute();
		} else { // normal process
			tryEnter();
			Log.d(TAG, "not a vip system");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Image fetch tasks run while the screen is in the foreground. On pause they exit early
		// and the cache is flushed.
		imageFetcher.setExitTasksEarly(false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		imageFetcher.setExitTasksEarly(true);
		imageFetcher.flushCache();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != backGround) {
			// An already recycled bitmap is left as is, and the reference is cleared only after
			// recycling here.
			if (!backGround.isRecycled()) {
				backGround.recycle();
				backGround = null;
			}
		}
	}

	// login 屏幕可以点击
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		int action = me.getAction();
		// In a VIP system, a touch move or release by a non-VIP user retries tryEnter, but only
		// when nothing is loading.
		if ((action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) && application.isVipSystem() && !application.isVip() && !loading) {
			tryEnter();
		}
		return super.onTouchEvent(me);
	}

	protected void initWatermark() {
		// Watermark visibility follows the application's needWaterMark setting.
		if (application.needWaterMark()) {
			findViewById(R.id.watermark).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.watermark).setVisibility(View.GONE);
		}
	}

}
