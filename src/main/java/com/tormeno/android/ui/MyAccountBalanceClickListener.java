/*
 * Click handler that opens AccountBlanceActivity from MyAccountActivity with no extras, keeping
 * the account screen beneath it.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

class MyAccountBalanceClickListener implements View.OnClickListener {
	
	final MyAccountActivity activity;
	
	MyAccountBalanceClickListener(MyAccountActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, AccountBlanceActivity.class);// 账户明细
		activity.startActivity(intent);
	}

}
