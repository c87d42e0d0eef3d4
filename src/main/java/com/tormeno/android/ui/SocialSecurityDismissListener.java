/*
 * Dialog button handler that dismisses the dialog and resets SocialSecurityActivity's submitting
 * flag to false, whichever button was pressed.
 */
package com.tormeno.android.ui;

import android.content.DialogInterface;

class SocialSecurityDismissListener implements DialogInterface.OnClickListener {

	final SocialSecurityActivity activity;

	SocialSecurityDismissListener(SocialSecurityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.submitting = false;
	}

}
