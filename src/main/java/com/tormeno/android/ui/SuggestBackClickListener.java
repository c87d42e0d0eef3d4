/*
 * Back-button click handler that finishes SuggestActivity without submitting any feedback.
 */
package com.tormeno.android.ui;

import android.view.View;

class SuggestBackClickListener implements View.OnClickListener{

	final SuggestActivity activity;

	SuggestBackClickListener(SuggestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
