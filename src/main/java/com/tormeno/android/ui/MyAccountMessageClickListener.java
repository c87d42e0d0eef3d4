/*
 * Opens MessageMainActivity from MyAccountActivity unless UpdateRateLimiter.isThrottled(3000)
 * returns true, in which case the click is dropped without any feedback to the user.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

import com.tormeno.android.xgmessage.MessageMainActivity;
import com.tormeno.util.UpdateRateLimiter;

class MyAccountMessageClickListener implements View.OnClickListener {

	final MyAccountActivity activity;
	
	MyAccountMessageClickListener(MyAccountActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(UpdateRateLimiter.isThrottled(3000)){
			return;
		}
		Intent intent = new Intent();
		intent.setClass(activity, MessageMainActivity.class);
		activity.startActivity(intent);
	}

}
