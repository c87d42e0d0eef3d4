/*
 * Click handler that closes the given AccountBlanceActivity by finishing it when its bound view is
 * tapped.
 */
package com.tormeno.android.ui;

import android.view.View;

class AccountBalanceCloseListener implements View.OnClickListener {
	final AccountBlanceActivity activity;
	AccountBalanceCloseListener(AccountBlanceActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		 
	}

}
