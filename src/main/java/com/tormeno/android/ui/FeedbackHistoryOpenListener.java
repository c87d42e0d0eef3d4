/*
 * Click handler on the feedback screen that starts FeedbackHistoryActivity with an explicit intent
 * carrying no extras, without finishing the feedback screen.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

class FeedbackHistoryOpenListener implements View.OnClickListener {
	final FeedbackActivity activity;
	FeedbackHistoryOpenListener(FeedbackActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		
		
		Intent intent = new Intent();
		intent.setClass(activity, FeedbackHistoryActivity.class);
		activity.startActivity(intent);
	}

}
