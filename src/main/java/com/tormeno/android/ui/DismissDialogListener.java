/*
 * Dialog button handler that only dismisses the dialog, leaving the login activity and its state
 * unchanged.
 */
package com.tormeno.android.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final LoginActivity activity;

	DismissDialogListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
