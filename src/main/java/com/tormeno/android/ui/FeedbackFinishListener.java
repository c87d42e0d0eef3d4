/*
 * Click handler that finishes the FeedbackActivity it holds whenever its view is clicked.
 */
package com.tormeno.android.ui;

import android.view.View;

class FeedbackFinishListener  implements View.OnClickListener {

	final FeedbackActivity activity;

	FeedbackFinishListener(FeedbackActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
