/*
 * Cancel listener that dismisses the dialog and resets SocialSecurityActivity's submitting flag
 * when the dialog is cancelled, for example with Back.
 */
package com.tormeno.android.ui;

import android.content.DialogInterface;

class SocialSecurityCancelListener implements DialogInterface.OnCancelListener{

	final SocialSecurityActivity activity;

	SocialSecurityCancelListener(SocialSecurityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		activity.submitting =false;
	}

}
