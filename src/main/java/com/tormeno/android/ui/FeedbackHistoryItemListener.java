/*
 * Opens FeedbackActivity for one history row, passing that row's FeedbackInfo as the
 * "feedbackBean" extra so the detail screen can show it.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

import com.tormeno.android.api.FeedbackInfo;

class FeedbackHistoryItemListener implements View.OnClickListener {
	final FeedbackHistoryAdapter adapter;
	final FeedbackInfo bean;
	FeedbackHistoryItemListener(FeedbackHistoryAdapter adapter, FeedbackInfo bean) {
		this.adapter = adapter;
		this.bean=bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.activity, FeedbackActivity.class);
		intent.putExtra("feedbackBean", bean);
		adapter.activity.startActivity(intent);
	}

}
