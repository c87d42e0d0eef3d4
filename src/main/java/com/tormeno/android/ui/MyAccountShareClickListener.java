/*
 * Share button of MyAccountActivity. It asks the shared UpdateRateLimiter first, so loadShareInfo
 * does not run on every tap.
 */
package com.tormeno.android.ui;

import android.view.View;

import com.tormeno.util.UpdateRateLimiter;

class MyAccountShareClickListener implements View.OnClickListener {
	
	final MyAccountActivity activity;
	
	MyAccountShareClickListener(MyAccountActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Uses a 2000 ms window. A throttled click skips loadShareInfo.
		if(UpdateRateLimiter.isThrottled(2000)){
			return;
		}
		activity.loadShareInfo();
	}

}
