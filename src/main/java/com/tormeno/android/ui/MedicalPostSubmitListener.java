/*
 * Click handler that only forwards the click to MedicalInstitutionPostActivity.submitInfo and
 * passes no view data.
 */
package com.tormeno.android.ui;

import android.view.View;

class MedicalPostSubmitListener implements View.OnClickListener {
	
	final MedicalInstitutionPostActivity activity;
	
	MedicalPostSubmitListener(MedicalInstitutionPostActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitInfo();
	}

}
