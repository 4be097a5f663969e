/*
 * Gives each test a new server loaded from the data file, so registrations and status changes do
 * not carry over between tests. It also provides helpers to store the session user and read a
 * TextView. Subclasses call loggedInAs before opening screens that need an operator, and call
 * settle after actions that send requests.
 */
package com.dorremex.driver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dorremex.driver.entiy.User;
import com.dorremex.driver.util.SessionService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import apiserver.ApiServer;

/** Starts the API server stand-in on 127.0.0.1:9099 and holds the app's background requests until settle(). */
public abstract class ServerTest {

	protected ApiServer server;
	protected PausedExecutorService requests;

	@Before
	public void startServer() throws Exception {
		server = new ApiServer("stubs/api-data.json");
		server.start(9099);
		requests = new PausedExecutorService();
		// AsyncTask work goes to the paused executor, so no request runs until settle or runAll is
		// called.
		ShadowPausedAsyncTask.overrideExecutor(requests);
	}

	@After
	public void stopServer() {
		// Stopping with no delay frees the port for the next test.
		server.stop();
	}

	/** Runs the queued requests and the main thread until neither has work left. */
	protected void settle() {
		shadowOf(Looper.getMainLooper()).idle();
		// runAll returns how many tasks it ran. Results delivered on the main thread can queue new
		// requests, so the loop repeats until a pass runs nothing.
		while (requests.runAll() > 0) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Only the operator id is set on the stored user.
	 */
	protected void loggedInAs(int operatorId) {
		User user = new User();
		user.setOperatorid(operatorId);
		SessionService.saveSharedUser(RuntimeEnvironment.getApplication(), user);
	}

	protected static String text(android.view.View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
