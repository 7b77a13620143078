/*
 * Base activity that keeps itself registered with ActivityManager for its lifetime.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dormevio.zhiyue.android.view.ActivityManager;

public class FrameActivityBase extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().add(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.getInstance().containAndRemove(this);
	}

	/**
	 * Lets anonymous inner classes such as tasks reach the activity, because this there means the
	 * inner object.
	 */
	public Activity getActivity() {
		return this;
	}
}
