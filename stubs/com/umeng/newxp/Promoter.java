// Stand-in for the ad SDK.
package com.umeng.newxp;

public class Promoter {
	public int size;
}
