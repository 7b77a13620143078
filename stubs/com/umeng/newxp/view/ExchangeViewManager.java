// Stand-in for the ad SDK: it has no ad; it errs and finishes after the first delay.
package com.umeng.newxp.view;

import android.content.Context;
import android.os.Handler;

import com.umeng.newxp.controller.XpListenersCenter;

public class ExchangeViewManager {
	public ExchangeViewManager(Context context) {
	}

	public void addWelcomeAds(String slotId, final XpListenersCenter.WelcomeAdsListener listener, long delay, long duration) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.onError("no ad");
				listener.onFinish();
			}
		}, delay);
	}
}
