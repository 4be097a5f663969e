/*
 * Holds one public, mutable static flag that starts as true.
 */
package com.dorremex.driver.application;

public class MContants {
	/** 测试版本：安装 CrashHandler */
	public static boolean test = true;
}
