/*
 * Starts a payment when the pay button is tapped: it stores the order number in orderNo and calls
 * applyPay with the actual payment amount.
 */
package com.tormeno.android;

import android.view.View;

class PayButtonListener implements View.OnClickListener {
	
	final BillPaymentActivity activity;

	PayButtonListener(BillPaymentActivity outerActivity) {
		
		this.activity = outerActivity;
	}

	@Override
	public void onClick(View v) {

		// Does nothing until the order has been loaded.
		if (activity.order == null) {
			return;
		}
		activity.orderNo = activity.order.getOrderNo();
		activity.applyPay(activity.order.getOrderNo(),
				String.valueOf(activity.order.getOrderDetails().getActualPaymentAmount()));
	}
}
