/*
 * Leaves the orders screen for SocicalMainActivity, passing currenttab 1 as an extra, and finishes
 * OrdersActivity so it does not stay on the back stack.
 */
package com.tormeno.android.ui.list;

import android.content.Intent;
import android.view.View;

import com.tormeno.android.ui.SocicalMainActivity;

class OrdersToHomeListener implements View.OnClickListener {

	final OrdersActivity activity;

	OrdersToHomeListener(final OrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		Intent intent = new Intent();
		intent.putExtra("currenttab", 1);
		intent.setClass(activity, SocicalMainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
