/*
 * Shows the names of the clips already loaded into the model, one per line, in a plain TextView.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

public class MainActivity extends FrameActivityBase {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		ClipMetaList clips = ((ZhiyueApplication) getApplication()).getZhiyueModel().getAppClips();
		// Null when no clips were loaded, which leaves the view empty; clips named News and Sports
		// show as two lines.
		if (clips != null) {
			for (ClipMeta clip : clips) {
				text.append(clip.getName() + "\n");
			}
		}
		setContentView(text);
	}
}
