package com.dormevio.zhiyue.android.model;

import android.net.Uri;

import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod;
import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod.ExcuteType;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.user.User;

import org.json.JSONObject;

public class ZhiyueModel {
	private final ContentProviderTemplateMethod provider;
	private final String appStartupArgs;
	private User user;
	private ClipMetaList appClips;

	public ZhiyueModel(ContentProviderTemplateMethod provider, String appStartupArgs) {
		this.provider = provider;
		this.appStartupArgs = appStartupArgs;
	}

	private JSONObject query(ExcuteType type, String path, boolean nav, boolean fixNav) throws Exception {
		String json = provider.excute(type, path, path + "?" + appStartupArgs + "&nav=" + nav + "&fixNav=" + fixNav);
		return json == null ? null : new JSONObject(json);
	}

	public User queryUser(ExcuteType type, boolean nav, boolean fixNav) throws Exception {
		JSONObject json = query(type, "user", nav, fixNav);
		return user = json == null ? null : new User(json);
	}

	public ClipMetaList queryAppClips(ExcuteType type, boolean nav, boolean fixNav) throws Exception {
		JSONObject json = query(type, "clips", nav, fixNav);
		return appClips = json == null ? null : new ClipMetaList(json);
	}

	public void queryVendor() throws Exception {
		provider.excute(ExcuteType.REMOTE, "vendor", "vendor?" + appStartupArgs);
	}

	public void login(String name, String password) throws Exception {
		user = new User(new JSONObject(provider.excute(ExcuteType.REMOTE, "user", "vip/" + Uri.encode(name) + "?password=" + Uri.encode(password))));
	}

	public void logout() {
		provider.remove("user");
		user = null;
	}

	// null for a guest
	public User getUser() {
		return user != null && user.isVip() ? user : null;
	}

	public String getUserId() {
		return user == null ? null : user.getId();
	}

	public ClipMetaList getAppClips() {
		return appClips;
	}
}
