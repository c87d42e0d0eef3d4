/*
 * Dialog button handler for SocicalMainActivity that only dismisses the dialog; it does not check
 * which button was pressed.
 */
package com.tormeno.android.ui;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {

	final SocicalMainActivity activity;

	DialogDismissListener2(SocicalMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

};
