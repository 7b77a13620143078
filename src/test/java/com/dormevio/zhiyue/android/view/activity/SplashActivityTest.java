package com.dormevio.zhiyue.android.view.activity;

import static com.dormevio.zhiyue.android.AppParams.AppType.*;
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

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	private static final String SERVER = new File("stubs/server").toURI().toString();
	private final PausedExecutorService executor = new PausedExecutorService();
	private ZhiyueApplication app;
	private ActivityController<SplashActivity> controller;
	private SplashActivity splash;

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(executor);
		app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
		AppParams.serverUrl = SERVER;
	}

	private void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void run() {
		do {
			idle(0);
		} while (executor.runAll() > 0);
	}

	// as Android does: a splash that finishes in onCreate is not started
	private void launch(Intent intent) {
		splash = (controller = Robolectric.buildActivity(SplashActivity.class, intent).create()).get();
		if (!splash.isFinishing()) {
			controller.start().postCreate(null).resume().visible();
		}
	}

	private Intent main() {
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void launchEntersMainAndNoticeLaunchSkipsSplash() {
		launch(new Intent().putExtra(NOTICE_JSON, "{}").putExtra(NOTICE_TYPE, "news").putExtra(DRAFT, "d"));
		run();
		assertTrue(splash.findViewById(R.id.watermark).isShown());
		Intent main = main();
		assertEquals("{} news d", main.getStringExtra(NOTICE_JSON) + " " + main.getStringExtra(NOTICE_TYPE) + " " + main.getStringExtra(DRAFT));
		ViewGroup content = Robolectric.buildActivity(MainActivity.class, main).setup().get().findViewById(android.R.id.content);
		assertEquals("Headlines\nSports\nCulture\n", ((TextView) content.getChildAt(0)).getText().toString());
		controller.pause().stop().destroy();
		idle(60000); // the timeout after the splash has left
		assertNull(main());

		app.getSharedPreferences("notice_history", 0).edit().putString("1", "{}").commit();
		launch(new Intent().putExtra(DRAFT, "d"));
		assertEquals("d", main().getStringExtra(DRAFT));
		assertTrue(app.getSharedPreferences("notice_history", 0).getAll().isEmpty());
	}

	private void assertTimeout(AppParams.AppType appType, String storedClips, long timeout) {
		AppParams.appType = appType;
		AppParams.navType = AppParams.NavType.FIX;
		app.getSharedPreferences("provider", 0).edit().putString("clips", storedClips).commit();
		launch(null);
		executor.runNext(); // the clip loader; the startup task never calls back
		idle(timeout - 1);
		assertNull(main());
		idle(1);
		assertNotNull(main());
		controller.pause().stop().destroy();
		run();
	}

	@Test
	public void startupFailureAndTimeoutEnterMain() {
		assertTimeout(NORMAL, null, 60000);
		assertTimeout(NORMAL, "{\"clips\":[]}", 1000);
		assertTimeout(MEDIA, "{\"clips\":[{\"fix\":true}]}", 1000);
		assertTimeout(MEDIA, "{\"clips\":[{}]}", 70000);
		assertTrue(ShadowLog.getLogsForTag("ZhiyueEventTrace").get(0).msg.contains("splash time out"));
		AppParams.serverUrl = "file:/none/";
		app.setAppStartupSuccess(true);
		launch(null);
		run();
		assertFalse(app.isAppStartupSuccess());
		assertEquals(1, app.getZhiyueModel().getAppClips().size());
		assertNotNull(main());
	}

	@Test
	public void vipLoginAndTouchRetryEntry() throws Exception {
		AppParams.appType = VIP;
		launch(null);
		run();
		assertEquals(3, app.getZhiyueModel().getAppClips().size()); // VipLogout on the first launch
		splash.findViewById(R.id.btn_login).performClick();
		Intent request = shadowOf(splash).getNextStartedActivityForResult().intent;
		VipLoginActivity login = Robolectric.buildActivity(VipLoginActivity.class, request).setup().get();
		((TextView) login.findViewById(R.id.password)).setText("pw");
		for (String name : new String[] {"", "bob", "alice"}) {
			((TextView) login.findViewById(R.id.name)).setText(name);
			login.findViewById(R.id.btn_login).performClick();
			run();
		}
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(1, shadowOf(login).getResultCode());
		shadowOf(splash).receiveResult(request, 1, null);
		assertNotNull(main());
		shadowOf(splash).receiveResult(request, 2, null);
		assertTrue(splash.findViewById(R.id.loading).isShown());
		launch(null);
		run();
		assertNotNull(main());

		app.getZhiyueModel().logout();
		AppParams.serverUrl = "file:/none/"; // the vendor can't be reached
		launch(null);
		run();
		assertTrue(splash.findViewById(R.id.btn_login).isShown());
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		Object attempt = splash.splashInitTask;
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
		assertSame(attempt, splash.splashInitTask);
		run();
		assertNotNull(main());
	}

	@Test
	public void backLeavesAndWelcomeAdHoldsFinish() {
		launch(null);
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.pause().stop().destroy();
		run();
		idle(60000);
		assertNull(main());

		AppParams.welcomeSlotId = "slot";
		launch(null);
		run();
		assertNull(main());
		idle(1000);
		assertNotNull(main());
	}
}
