/*
 * Click handler for the call dialog's background mask, which dismisses the dialog when tapped.
 */
package com.tormeno.android.ui;

import android.view.View;

class HelpCallDialogDismissListener implements View.OnClickListener {
	final HelpCallDialog dialog;
	final HelpActivity activity;
	HelpCallDialogDismissListener(HelpCallDialog dialog, HelpActivity activity) {
		this.dialog=dialog;
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
	}

}
