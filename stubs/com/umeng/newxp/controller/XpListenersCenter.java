// Stand-in for the ad SDK.
package com.umeng.newxp.controller;

import android.view.View;

import com.umeng.newxp.Promoter;

public class XpListenersCenter {
	public interface WelcomeAdsListener {
		void onShow(View adView);

		void onFinish();

		void onDataReviced(Promoter data);

		void onCountdown(int leftSeconds);

		void onError(String errorMsg);
	}
}
