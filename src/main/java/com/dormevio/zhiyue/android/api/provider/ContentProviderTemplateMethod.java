package com.dormevio.zhiyue.android.api.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.dormevio.zhiyue.android.AppParams;

import java.io.IOException;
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

	// REMOTE stores what it fetches under key
	public String excute(ExcuteType type, String key, String url) throws IOException {
		if (type == ExcuteType.LOCAL) {
			return store.getString(key, null);
		}
		try (InputStream in = new URL(AppParams.serverUrl + url).openStream()) {
			String data = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			store.edit().putString(key, data).commit();
			return data;
		}
	}

	public void remove(String key) {
		store.edit().remove(key).commit();
	}
}
