/*
 * Declares hooks for the start, progress and loaded bitmap of an image load.
 */
package com.tormeno.android.helpdesk.util;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
	
	public abstract void onStart();
	
	public abstract void onProgress(int progress);
	
	public abstract void onLoaded(Bitmap bitmap);

}
