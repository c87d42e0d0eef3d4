/*
 * Dialog button handler for MedicalInstitutionPostActivity that dismisses the dialog whichever
 * button was pressed, taking no other action.
 */
package com.tormeno.android.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	
	final MedicalInstitutionPostActivity activity;
	
	DialogDismissListener(MedicalInstitutionPostActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
