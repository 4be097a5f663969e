/*
 * Singleton over the private preferences file "driver", which is fetched through MyApplication on
 * every call. It therefore works only once the application object exists.
 */
package com.dorremex.driver.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorremex.driver.application.MyApplication;

public class SharedPreferenceUtil {

	private static SharedPreferenceUtil instance = new SharedPreferenceUtil();

	public static SharedPreferenceUtil getInstance() {
		return instance;
	}

	private SharedPreferences sp() {
		return MyApplication.getInstance().getSharedPreferences("driver", Context.MODE_PRIVATE);
	}

	public void saveBoolean(String key, boolean value) {
		// commit writes synchronously and returns only after the change is written.
		sp().edit().putBoolean(key, value).commit();
	}

	public boolean getBoolean(String key) {
		// Missing keys read as false here and as "" in getString; UserUtil takes "" to mean that
		// no user is saved.
		return sp().getBoolean(key, false);
	}

	public void saveString(String key, String value) {
		sp().edit().putString(key, value).commit();
	}

	public String getString(String key) {
		return sp().getString(key, "");
	}
}
