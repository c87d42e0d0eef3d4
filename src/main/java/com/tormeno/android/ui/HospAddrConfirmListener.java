/*
 * Confirm handler that returns the activity's key and hospital to the caller as the "key" and
 * "value" extras with RESULT_OK, then finishes.
 */
package com.tormeno.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class HospAddrConfirmListener implements View.OnClickListener {
	final HospAddrActivity activity;
	HospAddrConfirmListener(HospAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent();
		intent.putExtra("key",activity. key);
		intent.putExtra("value", activity.hospital);
		// The result must be set before finish for it to reach the caller.
		activity.setResult(Activity.RESULT_OK, intent);
		
		activity.finish();
	}

}
