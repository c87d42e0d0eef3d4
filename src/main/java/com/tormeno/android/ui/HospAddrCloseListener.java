/*
 * Click handler that finishes HospAddrActivity without setting a result of its own.
 */
package com.tormeno.android.ui;

import android.view.View;

class HospAddrCloseListener implements View.OnClickListener {
	final HospAddrActivity activity;
	HospAddrCloseListener(HospAddrActivity activity) {
		this.activity =activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.finish();
	}

}
