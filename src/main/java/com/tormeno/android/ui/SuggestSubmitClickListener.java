/*
 * Submit button handler that delegates to SuggestActivity.submitFeedback and performs no checks
 * itself.
 */
package com.tormeno.android.ui;

import android.view.View;

class SuggestSubmitClickListener implements View.OnClickListener{

	final SuggestActivity activity;

	SuggestSubmitClickListener(SuggestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.submitFeedback();
	}

}
