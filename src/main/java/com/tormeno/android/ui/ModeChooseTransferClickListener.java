/*
 * Transfer option of ModeChooseActivity. Each click writes mode 2 into the activity's defaultMode,
 * then passes that same field to updatePaymentType.
 */
package com.tormeno.android.ui;

import android.view.View;

class ModeChooseTransferClickListener implements View.OnClickListener {
	
	final ModeChooseActivity activity;
	
	ModeChooseTransferClickListener(ModeChooseActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Mode 2 is stored before the request. ModeChooseCallback then opens
		// ChangeIntoUserInfoActivity.
		activity.defaultMode = 2;
		activity.updatePaymentType(activity.defaultMode);
	}

}
