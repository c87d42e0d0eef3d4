/*
 * Click handler for a BankPayActivity view: it finishes the activity when backFlag is 1 and
 * otherwise asks it to reload orders.
 */
package com.tormeno.android.ui;

import android.view.View;

class BankPayClickListener implements View.OnClickListener{

	final BankPayActivity activity;
	BankPayClickListener(BankPayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(1 == activity.backFlag){
			activity.finish();
		}else{
			activity.loadOrders();
		}
	}

}
