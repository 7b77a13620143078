/*
 * A single shared registry of live activities; FrameActivityBase adds each one on create and
 * removes it on destroy.
 */
package com.dormevio.zhiyue.android.view;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityManager {
	private static final ActivityManager instance = new ActivityManager();

	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	public static ActivityManager getInstance() {
		return instance;
	}

	public void add(Activity activity) {
		activities.add(activity);
	}

	public boolean containAndRemove(Activity activity) {
		// Removes one matching entry, and returns false if the activity was never registered.
		return activities.remove(activity);
	}
}
