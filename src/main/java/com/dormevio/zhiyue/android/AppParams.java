/*
 * One static Properties table of app settings, read by key; a key never set reads as null.
 */
package com.dormevio.zhiyue.android;

import java.util.Properties;

public class AppParams {
	public enum AppType {
		NORMAL, VIP, MEDIA
	}

	public enum NavType {
		NORMAL, FIX
	}

	public static final Properties settings = new Properties();

	public static String get(String name) {
		return settings.getProperty(name);
	}
}
