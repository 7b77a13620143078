// Stand-in for the ad SDK.
package com.umeng.newxp.common;

public class ExchangeConstants {
	public static boolean full_screen;
	public static boolean ONLY_CHINESE;
	public static boolean handler_auto_expand;
	public static boolean DEBUG_MODE;
	public static boolean handler_left;
	public static boolean RICH_NOTIFICATION;
	public static boolean WELCOME_COUNTDOWN;
}
