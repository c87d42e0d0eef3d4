/*
 * Handles ModeChooseActivity's payment-info reply by opening the form for the chosen mode and
 * closing the chooser. Failures follow the 4002 and below -9990 status ladder.
 */
package com.tormeno.android.ui;

import android.content.Intent;

import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;

class ModeChooseCallback implements ResultCallback {
	
	final ModeChooseActivity activity;
	
	ModeChooseCallback(ModeChooseActivity activity){
		this.activity = activity;
	}

	@Override
	public <T> void onSuccess(int requestType, ApiResult<T> result) {
		activity.dismissProgressDialog();
		if (requestType == activity.paymentRequest) {// "用户缴费信息"返回结果
			Intent intent = new Intent();
			// defaultMode 1 opens PersonInfoPostActivity and defaultMode 2 opens
			// ChangeIntoUserInfoActivity; both receive activity.mode as the "type" extra.
			if (activity.defaultMode == 1) {
				intent.setClass(activity, PersonInfoPostActivity.class);
			} else if (activity.defaultMode == 2) {
				intent.setClass(activity, ChangeIntoUserInfoActivity.class);
			}
			intent.putExtra("type", activity.mode);
			activity.startActivity(intent);
			// Finishing after the start removes the chooser from the back stack.
			activity.finish();
		}
	}

	@Override
	public <T> void onFailure(int requestType, ApiResult<T> result) {
		activity.dismissProgressDialog();
		if (result.getStatus() == 4002) {
			activity.showToast(activity.getString(R.string.token_error));
			activity.sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
		} else {
			// Every status except 4002 shows the message, and statuses below -9990 also broadcast
			// ERROR.
			activity.showToast(result.getMessage());
			if (result.getStatus() < -9990) {
				activity.sendBroadcast(new Intent("com.tormeno.android.activity.ERROR"));
			}
		}
	}

}
