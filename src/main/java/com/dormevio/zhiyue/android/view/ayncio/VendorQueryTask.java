/*
 * Fetches vendor data from the server, which the provider caches under vendor, then reloads the
 * user from the local copy, and always calls success on the main thread.
 */
package com.dormevio.zhiyue.android.view.ayncio;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.ContentProviderTemplateMethod.ExcuteType;

public class VendorQueryTask extends AsyncTask<Void, Void, Void> {
	public interface Callback {
		void success();
	}

	private final ZhiyueApplication application;
	private Callback callback;

	public VendorQueryTask(Activity activity) {
		application = (ZhiyueApplication) activity.getApplication();
	}

	public VendorQueryTask setCallback(Callback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			application.getZhiyueModel().queryVendor();
		} catch (Exception e) {
		}
		// Each failure is ignored on its own, so a vendor error still lets the user load, and
		// neither failure stops success.
		try {
			application.getZhiyueModel().queryUser(ExcuteType.LOCAL, application.isNav(), application.isFixNav());
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		callback.success();
	}
}
