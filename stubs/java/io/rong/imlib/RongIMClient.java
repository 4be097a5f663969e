/*
 * Stand-in for the RongCloud IM SDK's io.rong.imlib.RongIMClient, which no package registry serves here.
 * It holds only the member the app calls (init) and keeps the context it is given; it connects to nothing.
 */
package io.rong.imlib;

import android.content.Context;

public class RongIMClient {

	private static Context context;

	public static void init(Context appContext) {
		context = appContext;
	}
}
