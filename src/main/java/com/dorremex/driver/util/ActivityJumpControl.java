/*
 * Starts the given activity class with a plain explicit Intent, without extras or flags, leaving
 * the caller open beneath it.
 */
package com.dorremex.driver.util;

import android.app.Activity;
import android.content.Intent;

public class ActivityJumpControl {

	public static void intentForward(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
	}
}
