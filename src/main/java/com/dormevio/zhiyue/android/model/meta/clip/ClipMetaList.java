/*
 * Builds the list from the array under clips, and throws when that key is absent or is not an
 * array.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class ClipMetaList extends ArrayList<ClipMeta> {
	public ClipMetaList(JSONObject json) throws Exception {
		JSONArray clips = json.getJSONArray("clips");
		for (int i = 0; i < clips.length(); i++) {
			add(new ClipMeta(clips.getJSONObject(i)));
		}
	}

	public ArrayList<ClipMeta> getFixClip() {
		// Example: [{"fix":true},{}] gives a new list holding one clip.
		ArrayList<ClipMeta> fixClip = new ArrayList<ClipMeta>();
		for (ClipMeta clip : this) {
			if (clip.isFix()) {
				fixClip.add(clip);
			}
		}
		return fixClip;
	}
}
