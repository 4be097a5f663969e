/*
 * Generic findViewById whose cast is checked only where the result is assigned; an id that is not
 * found yields null.
 */
package com.dorremex.driver.util;

import android.view.View;

public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T getViewById(View view, int id) {
		return (T) view.findViewById(id);
	}
}
