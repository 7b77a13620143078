/*
 * One clip read from JSON: a missing name becomes an empty string, and a missing fix flag reads
 * false.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import org.json.JSONObject;

public class ClipMeta {
	private final String name;
	private final boolean fix;

	public ClipMeta(JSONObject json) {
		name = json.optString("name");
		fix = json.optBoolean("fix");
	}

	public String getName() {
		return name;
	}

	public boolean isFix() {
		return fix;
	}
}
