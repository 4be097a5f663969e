/*
 * Static input checks that use whole-string regex matches; null always fails.
 */
package com.dorremex.driver.util;

import android.content.Context;

public class App_Util {

	/** 以1开头的11位手机号 */
	public static boolean isPhoneNumber(String phone) {
		// e.g. "23800000001" fails on its first digit, and a 12-digit number fails on length.
		return phone != null && phone.matches("1\\d{10}");
	}

	/** 密码为6-16位数字、英文字母及字符，不含空格 */
	public static boolean checkPassword(Context context, String pwd) {
		// e.g. "12345" fails because it has only five characters.
		return pwd != null && pwd.matches("[\\x21-\\x7E]{6,16}");
	}
}
