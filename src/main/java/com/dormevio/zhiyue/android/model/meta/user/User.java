/*
 * A user read from JSON: a missing id stays null, and a missing vip flag reads false.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import org.json.JSONObject;

public class User {
	private final String id;
	private final boolean vip;

	public User(JSONObject json) {
		id = json.optString("id", null);
		vip = json.optBoolean("vip");
	}

	public String getId() {
		return id;
	}

	public boolean isVip() {
		return vip;
	}
}
