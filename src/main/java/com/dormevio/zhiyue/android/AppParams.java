package com.dormevio.zhiyue.android;

import java.util.Properties;

public class AppParams {
	public enum AppType {
		NORMAL, VIP, MEDIA
	}

	public enum NavType {
		NORMAL, FIX
	}

	public static AppType appType;
	public static NavType navType;
	public static String welcomeSlotId;
	public static boolean watermark;
	public static boolean cover;
	public static String serverUrl;

	static void load(Properties properties) {
		appType = AppType.valueOf(properties.getProperty("appType"));
		navType = NavType.valueOf(properties.getProperty("navType"));
		welcomeSlotId = properties.getProperty("welcomeSlotId");
		watermark = Boolean.parseBoolean(properties.getProperty("watermark"));
		cover = Boolean.parseBoolean(properties.getProperty("cover"));
		serverUrl = properties.getProperty("serverUrl");
	}
}
