/*
 * Search box watcher for the hospital list. After every edit it sets the clear button's visibility
 * and starts the activity's delayed load.
 */
package com.tormeno.android.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final HosptalSelectAcitivity activity;

	SearchTextWatcher(HosptalSelectAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.clearButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
		// This runs on every edit, an empty box included, so clearing the text also starts a
		// reload.
		activity.startDelayedLoad();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
