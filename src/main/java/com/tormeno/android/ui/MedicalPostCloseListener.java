/*
 * Click handler that closes MedicalInstitutionPostActivity by calling finish(), with no
 * confirmation and no request sent.
 */
package com.tormeno.android.ui;

import android.view.View;

class MedicalPostCloseListener implements View.OnClickListener {
	
	final MedicalInstitutionPostActivity activity;
	
	MedicalPostCloseListener(MedicalInstitutionPostActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
