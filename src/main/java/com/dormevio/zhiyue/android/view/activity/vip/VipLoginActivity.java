/*
 * Login screen for VIP users. It reads the name and password on the UI thread, logs in through the
 * shared model on a background task, and on success returns result code 1 to the caller and
 * closes.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;

public class VipLoginActivity extends FrameActivityBase {
	public static void startForResult(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, VipLoginActivity.class), requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_login);
		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read here because views must not be touched from the background task.
				final String name = ((TextView) findViewById(R.id.name)).getText().toString();
				final String password = ((TextView) findViewById(R.id.password)).getText().toString();
				new AsyncTask<Void, Void, Boolean>() {
					@Override
					protected Boolean doInBackground(Void... params) {
						try {
							((ZhiyueApplication) getApplication()).getZhiyueModel().login(name, password);
							return true;
						} catch (Exception e) {
							// Any failure, including the empty-field check in login, ends as
							// false.
							return false;
						}
					}

					@Override
					protected void onPostExecute(Boolean success) {
						if (success) {
							setResult(1);
							finish();
						} else {
							// Uses getActivity rather than this, because this here is the task.
							Toast.makeText(getActivity(), R.string.login_failed, Toast.LENGTH_SHORT).show();
						}
					}
				}.execute();
			}
		});
	}
}
