package com.tormeno.android.ui.widget;

import android.view.View;

/**
 * Closes the captcha dialog without requesting an SMS code.
 */
class DismissListener implements View.OnClickListener {
	final AuthCodeDialog owner;

	DismissListener(AuthCodeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}
