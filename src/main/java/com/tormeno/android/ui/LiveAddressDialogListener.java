/*
 * Dialog button handler that opens LiveChangeActivity for a result with key "liveAddress". The
 * reply comes back to MedicalInstitutionPostActivity under its hospitalRequest request code.
 */
package com.tormeno.android.ui;

import android.content.DialogInterface;
import android.content.Intent;

class LiveAddressDialogListener implements DialogInterface.OnClickListener {
	
	final MedicalInstitutionPostActivity activity;
	
	LiveAddressDialogListener(MedicalInstitutionPostActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.putExtra("key", "liveAddress");
		intent.setClass(activity, LiveChangeActivity.class);
		activity.startActivityForResult(intent, activity.hospitalRequest);
	}

}
