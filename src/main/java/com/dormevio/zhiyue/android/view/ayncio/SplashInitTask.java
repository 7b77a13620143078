/*
 * Runs the splash startup work in the background: first a caller hook, then a remote fetch of the
 * user and the clips. It records success or failure on the application and reports SUCCESS or
 * FAILED to the callback on the main thread.
 */
package com.dormevio.zhiyue.android.view.ayncio;

import android.app.Activity;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.trace.ZhiyueEventTrace;

public class SplashInitTask extends AsyncTask<Void, Void, SplashInitTask.Result> {
	public enum Result {
		SUCCESS, FAILED
	}

	public interface Callback {
		void handle(Result result);

		void doInBackgroundOnStartupFailed();

		void doInBackgroundBeforeAppStartup();
	}

	private final ZhiyueApplication application;
	private Callback callback;

	public SplashInitTask(Activity activity, ZhiyueApplication application) {
		this.application = application;
	}

	public SplashInitTask setCallback(Callback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	protected Result doInBackground(Void... params) {
		// Both hooks run on the worker thread, not on the main thread.
		callback.doInBackgroundBeforeAppStartup();
		ZhiyueModel zhiyueModel = application.getZhiyueModel();
		try {
			zhiyueModel.queryUserAndAppClips(application.isNav(), application.isFixNav());
			application.setAppStartupSuccess(true);
			return Result.SUCCESS;
		} catch (Exception e) {
			// Any failure of the user or clips request ends here: it is logged, the failure hook
			// runs, and FAILED is returned.
			application.setAppStartupSuccess(false);
			ZhiyueEventTrace.startException(application, e.toString());
			callback.doInBackgroundOnStartupFailed();
			return Result.FAILED;
		}
	}

	@Override
	protected void onPostExecute(Result result) {
		callback.handle(result);
	}
}
