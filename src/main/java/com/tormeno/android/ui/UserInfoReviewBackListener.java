/*
 * Back-button click handler that finishes UserInfoReviewActivity and returns to the previous
 * screen.
 */
package com.tormeno.android.ui;

import android.view.View;

class UserInfoReviewBackListener implements View.OnClickListener{

	final UserInfoReviewActivity activity;

	UserInfoReviewBackListener(UserInfoReviewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
