/*
 * Thin wrappers over BitmapFactory that decode from a stream or a resource. Data that cannot be
 * decoded returns null, and null options mean defaults.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class ImageResizer {
	public static Bitmap decodeStream(InputStream in) {
		return BitmapFactory.decodeStream(in);
	}

	public static Bitmap decodeResource(Resources res, int resId, BitmapFactory.Options options) {
		return BitmapFactory.decodeResource(res, resId, options);
	}
}
