/*
 * Fetches JSON from the server or from the last copy kept in the provider preferences under a key
 * the caller picks; a successful remote fetch replaces that copy.
 */
package com.dormevio.zhiyue.android.api.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.dormevio.zhiyue.android.AppParams;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class ContentProviderTemplateMethod {
	public enum ExcuteType {
		LOCAL, REMOTE
	}

	private final SharedPreferences store;

	public ContentProviderTemplateMethod(Context context) {
		store = context.getSharedPreferences("provider", Context.MODE_PRIVATE);
	}

	public JSONObject excute(ExcuteType type, String key, String url) throws Exception {
		if (type == ExcuteType.LOCAL) {
			String data = store.getString(key, null);
			// LOCAL ignores url; with no stored copy the result is null.
			return data == null ? null : new JSONObject(data);
		}
		try (InputStream in = new URL(AppParams.get("serverUrl") + url).openStream()) {
			// The \A delimiter makes next() return the whole body; an empty body throws.
			String data = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			JSONObject json = new JSONObject(data);
			// Stored only after parsing succeeds, so a body that is not JSON keeps the old copy.
			store.edit().putString(key, data).commit();
			return json;
		}
	}

	public void remove(String key) {
		store.edit().remove(key).commit();
	}
}
