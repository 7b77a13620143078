/*
 * Keeps the current user and app clip list, loaded through the provider under the keys user and
 * clips. Each query stores its parsed result, or null, in the matching field that the getters
 * return. Login and logout change both that field and the provider's stored copy.
 */
package com.dormevio.zhiyue.android.model;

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

	private String query(String path, boolean nav, boolean fixNav) {
		// Example: query("clips", true, false) gives
		// clips?app=...&version=...&nav=true&fixNav=false.
		return path + "?" + appStartupArgs + "&nav=" + nav + "&fixNav=" + fixNav;
	}

	public User queryUser(ExcuteType type, boolean nav, boolean fixNav) throws Exception {
		JSONObject json = provider.excute(type, "user", query("user", nav, fixNav));
		// A LOCAL read with nothing stored sets user to null.
		return user = json == null ? null : new User(json);
	}

	public ClipMetaList queryAppClips(ExcuteType type, boolean nav, boolean fixNav) throws Exception {
		JSONObject json = provider.excute(type, "clips", query("clips", nav, fixNav));
		return appClips = json == null ? null : new ClipMetaList(json);
	}

	// the user, then the clips, from the server
	public void queryUserAndAppClips(boolean nav, boolean fixNav) throws Exception {
		queryUser(ExcuteType.REMOTE, nav, fixNav);
		// Not reached when the user request throws.
		queryAppClips(ExcuteType.REMOTE, nav, fixNav);
	}

	public void queryVendor() throws Exception {
		provider.excute(ExcuteType.REMOTE, "vendor", "vendor?" + appStartupArgs);
	}

	public void login(String name, String password) throws Exception {
		if (name.isEmpty() || password.isEmpty()) {
			throw new IllegalArgumentException();
		}
		// Empty fields fail before any request. The response is stored under user, so a later
		// LOCAL queryUser reads it back.
		user = new User(provider.excute(ExcuteType.REMOTE, "user", "vip/" + name + "?password=" + password));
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
		// Unlike getUser, this also returns the id of a non-VIP user.
		return user == null ? null : user.getId();
	}

	public ClipMetaList getAppClips() {
		return appClips;
	}
}
