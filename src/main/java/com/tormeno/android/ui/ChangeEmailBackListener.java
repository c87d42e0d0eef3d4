/*
 * Click handler that finishes ChangeEmailActivity, returning to the activity beneath it on the
 * back stack.
 */
package com.tormeno.android.ui;

import android.view.View;

class ChangeEmailBackListener implements View.OnClickListener {

	final ChangeEmailActivity activity;

	ChangeEmailBackListener(ChangeEmailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
