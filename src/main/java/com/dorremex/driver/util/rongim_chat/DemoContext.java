/*
 * Eager singleton holding one Context; the context is null until init runs, and each later init
 * replaces it.
 */
package com.dorremex.driver.util.rongim_chat;

import android.content.Context;

/**
 * 保存融云聊天部分使用的上下文
 */
public class DemoContext {

	private static DemoContext instance = new DemoContext();
	private Context mContext;

	public static DemoContext getInstance() {
		return instance;
	}

	public void init(Context context) {
		mContext = context;
	}
}
