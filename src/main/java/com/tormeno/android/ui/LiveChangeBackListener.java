/*
 * Closes the live address change screen when its back control is clicked, without saving the typed
 * address.
 */
package com.tormeno.android.ui;

import android.view.View;
import android.view.View.OnClickListener;

class LiveChangeBackListener implements OnClickListener {
	final LiveChangeActivity activity;

	LiveChangeBackListener(LiveChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
