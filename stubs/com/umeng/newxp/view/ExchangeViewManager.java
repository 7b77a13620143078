// Stand-in for the ad SDK: it has no ad, so after the first delay it reports an error and finishes.
package com.umeng.newxp.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.newxp.controller.XpListenersCenter;

public class ExchangeViewManager {
	public ExchangeViewManager(Context context) {
	}

	public void addWelcomeAds(String slotId, final XpListenersCenter.WelcomeAdsListener listener, long delay, long duration) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.onError("no ad");
				listener.onFinish();
			}
		}, delay);
	}
}
