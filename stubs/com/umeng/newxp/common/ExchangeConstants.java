// Stand-in for the ad SDK.
package com.umeng.newxp.common;

public class ExchangeConstants {
	public static boolean full_screen, ONLY_CHINESE, handler_auto_expand, DEBUG_MODE, handler_left, RICH_NOTIFICATION, WELCOME_COUNTDOWN;
}
