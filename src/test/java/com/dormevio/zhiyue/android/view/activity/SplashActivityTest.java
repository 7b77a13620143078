/*
 * Drives the splash screen under Robolectric, with AsyncTask bodies held in a paused executor and
 * main-looper time advanced by hand, so each test decides when background work runs. AppParams
 * settings choose the app type, nav type, welcome slot and server, and the checks ask whether and
 * when main starts.
 */
package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.view.activity.factory.SplashActivityFactory.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import com.dormevio.zhiyue.android.*;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.*;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	private final PausedExecutorService executor = new PausedExecutorService();
	private ActivityController<SplashActivity> controller;
	private SplashActivity splash;

	@Before
	public void setUp() {
		// Tasks now wait in the paused executor until run. serverUrl becomes a relative file URL,
		// so remote fetches read files under stubs/server in the working directory.
		ShadowPausedAsyncTask.overrideExecutor(executor);
		set("serverUrl", "file:stubs/server/");
	}

	private void set(String name, String value) {
		// Writes to the same static table the app reads, overriding the values loaded from
		// app.properties.
		AppParams.settings.setProperty(name, value);
	}

	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void run() {
		// A finished task posts work to the main looper that may queue more tasks, so this repeats
		// until a pass runs none.
		do {
			idle(0);
		} while (executor.runAll() > 0);
	}

	private void launch(Intent intent) {
		splash = (controller = Robolectric.buildActivity(SplashActivity.class, intent).create()).get();
		if (!splash.isFinishing()) {
			controller.start().resume().visible();
		}
	}

	private Intent main() {
		// Robolectric pops the intent, so each call returns the next unseen start or null.
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void launchNoticeAndWelcomeAdEnterMain() {
		Intent intent = new Intent().putExtra(NOTICE_JSON, "{}").putExtra(NOTICE_TYPE, "news").putExtra(DRAFT, "d");
		launch(intent);
		run();
		// The notice extras reach main unchanged, and the server's clips list News, then Sports.
		assertEquals(intent.getExtras().toString(), main().getExtras().toString());
		assertEquals("News\nSports\n", ((TextView) shadowOf(Robolectric.setupActivity(MainActivity.class)).getContentView()).getText().toString());
		launch(new Intent().putExtra(DRAFT, "d"));
		assertEquals("d", main().getStringExtra(DRAFT));

		set("welcomeSlotId", "slot");
		launch(null);
		run();
		// With a welcome slot set, main starts only after another 1000 ms of looper time.
		assertNull(main());
		idle(1000);
		assertNotNull(main());
	}

	private void assertTimeout(String storedClips, long timeout) {
		// Uses the same preferences file and key the provider caches clips under; a null value
		// removes the entry.
		RuntimeEnvironment.getApplication().getSharedPreferences("provider", 0).edit().putString("clips", storedClips).commit();
		launch(null);
		// Runs only the first queued task; main must start at exactly timeout ms.
		executor.runNext();
		idle(timeout - 1);
		assertNull(main());
		idle(1);
		assertNotNull(main());
		controller.destroy();
		run();
	}

	@Test
	public void backLeavesAndTimeoutOrFailureEnterMain() {
		launch(null);
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.destroy();
		run();
		idle(60000);
		assertNull(main());

		set("navType", "FIX");
		// Expected waits: FIX nav with nothing stored takes 60000 ms, MEDIA with a fix clip stored
		// takes 1000, and MEDIA with a plain clip takes 70000.
		assertTimeout(null, 60000);
		set("appType", "MEDIA");
		assertTimeout("{\"clips\":[{\"fix\":true}]}", 1000);
		assertTimeout("{\"clips\":[{}]}", 70000);
		set("serverUrl", "file:/none/");
		launch(null);
		run();
		// With the server unreachable, the size of 1 matches the one clip stored by the last
		// assertTimeout call.
		assertEquals(1, ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel().getAppClips().size());
		assertNotNull(main());
	}

	@Test
	public void vipTouchAndLoginEnterMain() {
		set("appType", "VIP");
		set("serverUrl", "file:/none/");
		launch(null);
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		run();
		assertNull(main());
		assertTrue(splash.findViewById(R.id.btn_login).isShown());
		set("serverUrl", "file:stubs/server/");
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
		assertEquals(2, executor.runAll());
		run();
		assertNotNull(main());

		splash.findViewById(R.id.btn_login).performClick();
		Intent request = shadowOf(splash).getNextStartedActivityForResult().intent;
		VipLoginActivity login = Robolectric.buildActivity(VipLoginActivity.class, request).setup().get();
		((TextView) login.findViewById(R.id.password)).setText("pw");
		for (String name : new String[] {"", "bob", "alice"}) {
			((TextView) login.findViewById(R.id.name)).setText(name);
			login.findViewById(R.id.btn_login).performClick();
			run();
		}
		// Two of the three names fail, the empty one through login's own check.
		assertEquals(2, ShadowToast.shownToastCount());
		shadowOf(splash).receiveResult(request, shadowOf(login).getResultCode(), null);
		assertNotNull(main());
		launch(null);
		run();
		assertNotNull(main());
	}
}
