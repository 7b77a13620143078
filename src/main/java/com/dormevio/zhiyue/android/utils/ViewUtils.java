/*
 * Finds and hides the view with id loading. An activity whose layout lacks that view gets null,
 * and hiding it then throws.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;

public class ViewUtils {
	public static View getLoadingField(Activity activity) {
		return activity.findViewById(R.id.loading);
	}

	public static void hideLoadingField(Activity activity) {
		getLoadingField(activity).setVisibility(View.GONE);
	}
}
