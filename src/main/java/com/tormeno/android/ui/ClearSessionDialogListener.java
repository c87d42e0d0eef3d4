/*
 * Dialog button handler that dismisses the dialog and then asks the application object to finish
 * all of its activities.
 */
package com.tormeno.android.ui;

import android.content.DialogInterface;

import com.tormeno.android.SecurityApp;

class ClearSessionDialogListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;

	ClearSessionDialogListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SecurityApp.getInstance().finishAllActivities();
	}
}
