package com.tormeno.android.ui;

import android.view.View;

class ModeChooseSecondClickListener implements View.OnClickListener {
	
	final ModeChooseActivity activity;
	
	ModeChooseSecondClickListener(ModeChooseActivity activity){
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
