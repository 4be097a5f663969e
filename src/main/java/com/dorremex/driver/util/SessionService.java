/*
 * Saves the logged-in User as fastjson text under USER_KEY, the key UserUtil reads back.
 */
package com.dorremex.driver.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dorremex.driver.entiy.User;

/**
 * 登录用户保存在 SharedPreferences 中
 */
public class SessionService {

	/**
	 * Package-private so that UserUtil, in the same package, reads the same key.
	 */
	static final String USER_KEY = "sharedUser";

	public static void saveSharedUser(Context context, User user) {
		SharedPreferenceUtil.getInstance().saveString(USER_KEY, JSON.toJSONString(user));
	}
}
