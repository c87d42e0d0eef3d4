/*
 * Cancel button handler that finishes ModeChooseActivity without starting another screen or
 * sending any request.
 */
package com.tormeno.android.ui;

import android.view.View;

class ModeChooseCancelListener implements View.OnClickListener {
	
	final ModeChooseActivity activity;
	
	ModeChooseCancelListener(ModeChooseActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
