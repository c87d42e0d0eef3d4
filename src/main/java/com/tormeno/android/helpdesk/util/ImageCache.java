/*
 * Process-wide bitmap cache keyed by strings: getInstance lazily creates one instance under a
 * lock, backed by an ImageLruCache given an eighth of the maximum heap as its limit.
 */
package com.tormeno.android.helpdesk.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class ImageCache {
	
	private static ImageCache instance = null;
	private LruCache<String, Bitmap> cache = null;
	private ImageCache() {
		cache = new ImageLruCache(this, (int) (Runtime.getRuntime().maxMemory() / 8));
	}
	
	public static synchronized ImageCache getInstance() {
		if(instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}
	
	public Bitmap get(String key) {
		return cache.get(key);
	}

	public Bitmap put(String key, Bitmap value) {
		return cache.put(key, value);
	}


}
