/*
 * Runs the splash as in a real launch, then opens main with the intent the splash started and
 * prints its class name and clip text.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() throws Exception {
		Activity splash = Robolectric.setupActivity(SplashActivity.class);
		// The real sleep lets background tasks finish, and idle then runs what they posted to the
		// main looper. The loop runs until the splash finishes.
		while (!splash.isFinishing()) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		System.out.println(main.getLocalClassName() + "\n" + ((TextView) shadowOf(main).getContentView()).getText());
	}
}
