/*
 * Click handler holding a ChangePhoneActivity that finishes that activity on any click, without
 * saving anything.
 */
package com.tormeno.android.ui;

import android.view.View;

class ChangePhoneFinishListener implements View.OnClickListener {

	final ChangePhoneActivity activity;

	ChangePhoneFinishListener(ChangePhoneActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
