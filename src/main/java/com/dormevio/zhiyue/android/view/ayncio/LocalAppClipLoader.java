/*
 * Loads app clips from the stored local copy only, either in the background or directly through
 * syncLoad, and passes the list and any exception to a callback on the main thread.
 */
package com.dormevio.zhiyue.android.view.ayncio;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod.ExcuteType;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

public class LocalAppClipLoader extends AsyncTask<Void, Void, ClipMetaList> {
	public interface Callback {
		void handle(ClipMetaList clips, Exception ex);
	}

	private final ZhiyueApplication application;
	private Callback callback;
	private Exception exception;

	public LocalAppClipLoader(ZhiyueApplication application) {
		this.application = application;
	}

	public LocalAppClipLoader setCallback(Callback callback) {
		this.callback = callback;
		return this;
	}

	public ClipMetaList syncLoad() {
		try {
			return application.getZhiyueModel().queryAppClips(ExcuteType.LOCAL, application.isNav(), application.isFixNav());
		} catch (Exception e) {
			// Kept for the callback. Clips are null both on failure and when nothing is stored,
			// and only this field tells the two apart.
			exception = e;
			return null;
		}
	}

	@Override
	protected ClipMetaList doInBackground(Void... params) {
		return syncLoad();
	}

	@Override
	protected void onPostExecute(ClipMetaList clips) {
		// The callback must be set before execute.
		callback.handle(clips, exception);
	}
}
