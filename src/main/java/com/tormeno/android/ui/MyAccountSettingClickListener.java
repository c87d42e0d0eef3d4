/*
 * Click handler that opens AccountSettingActivity from MyAccountActivity with a plain explicit
 * intent, leaving the account screen on the back stack.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

class MyAccountSettingClickListener implements View.OnClickListener {

	final MyAccountActivity activity;
	
	MyAccountSettingClickListener(MyAccountActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, AccountSettingActivity.class);// 账户设置
		activity.startActivity(intent);
	}

}
