/*
 * Enrol option of ModeChooseActivity. Each click writes mode 1 into the activity's defaultMode and
 * then passes that field to updatePaymentType.
 */
package com.tormeno.android.ui;

import android.view.View;

class ModeChooseEnrolClickListener implements View.OnClickListener {
	
	final ModeChooseActivity activity;
	
	ModeChooseEnrolClickListener(ModeChooseActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Mode 1 is stored before the request. ModeChooseCallback then opens
		// PersonInfoPostActivity.
		activity.defaultMode = 1;
		activity.updatePaymentType(activity.defaultMode);
	}

}
