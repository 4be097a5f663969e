/*
 * Reads back the User that SessionService saved and returns its operator id as text.
 */
package com.dorremex.driver.util;

import com.alibaba.fastjson.JSON;
import com.dorremex.driver.entiy.User;

public class UserUtil {

	/** 登录用户的 operatorid，未登录时为空 */
	public static String getUserIdString() {
		String json = SharedPreferenceUtil.getInstance().getString(SessionService.USER_KEY);
		if (TextUtil.isEmpty(json)) {
			return "";
		}
		// String.valueOf turns the parsed id into text, e.g. "1001" for the driver the tests log
		// in as.
		return String.valueOf(JSON.parseObject(json, User.class).getOperatorid());
	}
}
