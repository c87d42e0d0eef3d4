/*
 * Handles a click on one banner page by writing the banner's zero-based position to the info log,
 * and does nothing else.
 */
package com.tormeno.android.ui;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

class BannerClickListener implements OnClickListener {
	final MainTabAdapter tabAdapter;
	final int position;
	
	BannerClickListener(MainTabAdapter tabAdapter, int position) {
		this.tabAdapter = tabAdapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Log.i("", "click " + position);

	}
}
