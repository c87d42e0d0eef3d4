/*
 * Opens CameraActivity for a result under request code 1, so the reply comes back to
 * FeedbackActivity's onActivityResult carrying that code.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

import com.tormeno.android.camer.CameraActivity;

class FeedbackCameraListener implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackCameraListener(FeedbackActivity feedbackActivity){
		this.activity = feedbackActivity;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		intent.setClass(activity, CameraActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
