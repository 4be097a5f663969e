/*
 * Keeps one app-wide instance reachable through a static field that is set at startup. It starts
 * the RongIM client and DemoContext only in the main process or the push process, and installs
 * CrashHandler only when the test flag is on. It also keeps a list of login activities so that
 * callers can check, through can_add, whether an equal activity was already registered before
 * adding it.
 */
package com.dorremex.driver.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.dorremex.driver.util.CrashHandler;
import com.dorremex.driver.util.rongim_chat.DemoContext;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends MultiDexApplication  {
	/**
	 * add_Login_Activity does no duplicate check of its own, so entries stay unique only if
	 * callers ask can_add first.
	 */
	private List<Activity> login_instances = new ArrayList<>();

	public void add_Login_Activity(Activity activity) {
		login_instances.add(activity);
	}
	public boolean can_add(Activity activity) {
		if(login_instances != null && login_instances.size() > 0) {
			for(int i = 0; i < login_instances.size(); i++) {
				// Compares toString() values rather than references, so any two objects whose
				// strings match count as duplicates.
				if(login_instances.get(i).toString().equals(activity.toString()))
					return false;
			}
		}
		return true;
	}
	
	private static MyApplication instance = null;
	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the SDK setup so getInstance is non-null from here on; before onCreate runs,
		// getInstance returns null.
		instance = this;
		
		
		/**
		 * IMKit SDK调用第一步 初始化
		 * 
		 * context上下文
		 * 
		 * 只有两个进程需要初始化，“io.rong.push”push进程和"com.dorremex.driver"主进程
		 */
		try {
			// If no running process matches this pid, getCurProcessName returns null, and the
			// constant-first equals makes both tests false, so neither SDK is set up.
			if ("com.dorremex.driver".equals(getCurProcessName(getApplicationContext())) ||
					"io.rong.push".equals(getCurProcessName(getApplicationContext()))) {
				RongIMClient.init(this);
				DemoContext.getInstance().init(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(MContants.test){
			// 设置该CrashHandler为程序的默认处理器  
			CrashHandler.getInstance().init(getApplicationContext());
		}
		
	}

	public static MyApplication getInstance() {
		return instance;
	}
	
	/**
	 * Finds this process's name by matching its pid against the running app processes, and returns
	 * null when none matches.
	 */
	public static String getCurProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
				.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return null;
	}
}
