/*
 * Holds a bitmap LruCache capped at 32 entries, since each entry counts as one, plus a flag that
 * callers set; flushCache empties the cache.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.graphics.Bitmap;
import android.util.LruCache;

public class ZhiyueScopedImageFetcher {
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);
	private boolean exitTasksEarly;

	public void setExitTasksEarly(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
	}

	public void flushCache() {
		cache.evictAll();
	}
}
