/*
 * Formats a date as a 19-character, 24-hour timestamp; each call makes its own formatter, so no
 * instance is shared between threads.
 */
package com.dorremex.driver.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

	public static String parseDateToStr3(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
	}
}
