/*
 * Receives a loaded drawable, which is null after a failed download, together with its URL and
 * target view.
 */
package com.tormeno.android.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface ImageLoadCallback {
	void onDrawableLoaded(Drawable drawable, String imageUrl, View view);
}
