/*
 * Receives a loaded banner image and shows it by setting it as the background of the page view it
 * was requested for.
 */
package com.tormeno.android.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

class BannerDrawableCallback implements ImageLoadCallback {
	final MainTabAdapter tabAdapter;
	BannerDrawableCallback(MainTabAdapter tabAdapter) {
		this.tabAdapter = tabAdapter;
	}
	@Override
	public void onDrawableLoaded(Drawable imageDrawable, String imageUrl,
			View convertView) {
		convertView.setBackgroundDrawable(imageDrawable);
	}
}
