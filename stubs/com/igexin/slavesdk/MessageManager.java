// Stand-in for the push SDK: it keeps the context, nothing more.
package com.igexin.slavesdk;

import android.content.Context;

public class MessageManager {
	private static final MessageManager instance = new MessageManager();

	private Context context;

	public static MessageManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		this.context = context;
	}
}
