/*
 * Wraps Toast in a one-call helper that shows a short toast of the given text.
 */
package com.dorremex.driver.widget.photo;

import android.content.Context;
import android.widget.Toast;

public class Util {

	public static class ToastUtil {
		public static void show(Context context, String msg) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
