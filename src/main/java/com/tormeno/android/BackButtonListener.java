/*
 * Handles the title bar's back icon on the bill payment screen, the same way onKeyDown handles the
 * back key: if the screen was opened with only an order number, it first opens
 * SocicalMainActivity, and in every case it finishes the activity.
 */
package com.tormeno.android;

import android.content.Intent;
import android.view.View;

import com.tormeno.android.ui.SocicalMainActivity;

class BackButtonListener implements View.OnClickListener {
	final BillPaymentActivity activity;

	BackButtonListener(BillPaymentActivity outerActivity) {

		this.activity = outerActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.backToMain) {

			Intent intent = new Intent();
			intent.setClass(activity, SocicalMainActivity.class);
			activity.startActivity(intent);
			activity.finish();

		} else {
			activity.finish();
		}
	}
}
