// Stand-in for the ad SDK.
package com.umeng.common.ufp;

public class Log {
	public static boolean LOG;
}
