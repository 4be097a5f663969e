/*
 * Robolectric checks of app startup. The first test checks that the application is MyApplication's
 * instance, runs in the package-named process and has CrashHandler installed, and that the
 * launcher activity is ActLogin. The second checks that a crash is logged and passed to the
 * previous handler.
 */
package com.dorremex.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorremex.driver.application.MyApplication;
import com.dorremex.driver.util.CrashHandler;
import com.dorremex.driver.vip.ActLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void appStartsAtTheLoginScreen() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		assertSame(app, MyApplication.getInstance());
		assertEquals("com.dorremex.driver", MyApplication.getCurProcessName(app));
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

		// The launcher class comes from the manifest's launch intent, so the test follows
		// whichever activity the manifest marks as the entry point.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() drives the activity through create, start and resume before the view checks.
		Activity login = Robolectric.buildActivity(launcher, launch).setup().get();

		assertTrue(login instanceof ActLogin);
		assertEquals("登录", ((TextView) login.findViewById(R.id.title_text)).getText().toString());
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_phone_edittext).getVisibility());
		assertEquals(View.VISIBLE, login.findViewById(R.id.login_pass_edittext).getVisibility());
	}

	@Test
	public void crashIsLoggedAndHandedOn() {
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> handedOn = new ArrayList<>();
		// A recording lambda becomes the default handler, so init stores it as the handler that
		// crashes are passed to.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
		try {
			CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
			RuntimeException crash = new IllegalStateException("crash under test");
			// Calls through the default handler, which init has made CrashHandler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

			assertEquals(List.of(crash), handedOn);
			assertTrue(ShadowLog.getLogsForTag("CrashHandler").get(0).msg.contains("crash under test"));
		} finally {
			// Restores the JVM-wide handler so later tests are not affected.
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
