/*
 * Clears the hospital search: it empties the search box, hides the clear button and asks the
 * activity to start its delayed load.
 */
package com.tormeno.android.ui;

import android.view.View;
import android.view.View.OnClickListener;

class SearchClearClickListener implements OnClickListener {
	final HosptalSelectAcitivity activity;

	SearchClearClickListener(HosptalSelectAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
		activity.clearButton.setVisibility(View.GONE);
		activity.startDelayedLoad();
	}
}
