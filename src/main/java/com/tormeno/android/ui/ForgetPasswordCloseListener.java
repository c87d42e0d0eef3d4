/*
 * Click handler that finishes ForgetPasswordActivity, closing the screen when the bound view is
 * tapped.
 */
package com.tormeno.android.ui;

import android.view.View;

class ForgetPasswordCloseListener implements View.OnClickListener {
	final ForgetPasswordActivity activity;
	ForgetPasswordCloseListener(ForgetPasswordActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
