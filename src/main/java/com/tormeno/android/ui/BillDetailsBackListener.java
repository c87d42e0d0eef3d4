/*
 * Back-button click handler that finishes the BillDetailsActivity it was created for.
 */
package com.tormeno.android.ui;

import android.view.View;

class BillDetailsBackListener implements View.OnClickListener{

	final BillDetailsActivity activity;

	BillDetailsBackListener(BillDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
