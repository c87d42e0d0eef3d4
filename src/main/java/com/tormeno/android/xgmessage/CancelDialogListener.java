/*
 * Negative-button handler for the delete confirmation dialog; clicking it only dismisses the
 * dialog, so no request is sent.
 */
package com.tormeno.android.xgmessage;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final MessageMainActivity activity;

	CancelDialogListener(MessageMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
