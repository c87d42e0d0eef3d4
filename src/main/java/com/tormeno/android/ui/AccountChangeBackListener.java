/*
 * Closes the account change screen when its back control is clicked, by finishing the owning
 * activity.
 */
package com.tormeno.android.ui;

import android.view.View;
import android.view.View.OnClickListener;

class AccountChangeBackListener implements
		OnClickListener {
	
	final AccountChangeActivity activity;

	AccountChangeBackListener(AccountChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
