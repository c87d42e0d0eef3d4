/*
 * Bitmap cache keyed by string and sized in bytes.
 */
package com.tormeno.android.helpdesk.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Counts each cached bitmap by its size in bytes.
 */
class ImageLruCache extends LruCache<String, Bitmap> {
	final ImageCache owner;

	ImageLruCache(ImageCache cache, int maxSize) {
		super(maxSize);
		owner = cache;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		// So maxSize is a byte budget: a bitmap 100 pixels high with 400-byte rows counts as
		// 40000.
		return value.getRowBytes() * value.getHeight();
	}
}
