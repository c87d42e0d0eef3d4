/*
 * List adapter over the history activity's feedbacks list, which it reads afresh on every call, so
 * it reflects whatever list the activity currently holds. Each row is a white TextView showing
 * status and remote name, and tapping a row opens that feedback through
 * FeedbackHistoryItemListener.
 */
package com.tormeno.android.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.api.FeedbackInfo;

class FeedbackHistoryAdapter extends BaseAdapter {
	
	final FeedbackHistoryActivity activity;
	FeedbackHistoryAdapter(FeedbackHistoryActivity activity) {
		this.activity=activity;
	}
	
	public FeedbackInfo getBean(int position) {
		// A null list yields null rather than throwing, matching getCount, which reports 0 in that
		// case.
		if (activity.feedbacks!=null) {
			return activity.feedbacks.get(position);
		}
		
		return null;
		
	}
	

	@Override
	public int getCount() {
		if (null!=activity.feedbacks) {
			return activity.feedbacks.size();
		}
		return 0;
	}
	

	@Override
	public Object getItem(int position) {
		return getBean(position);
	}
	

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are built new on each call, and convertView is not reused.
		TextView view = new TextView(activity);
		view.setPadding(0, 4, 0, 0);
		FeedbackInfo bean = getBean(position);
		view.setText(bean.getStatus()+" -> "+bean.getRemoteName());
		view.setTextSize(16);
		view.setSingleLine(false);
		view.setTextColor(activity.getResources().getColor(R.color.white));
		
		view.setOnClickListener(new FeedbackHistoryItemListener(this,bean));
		
		return view;
	}

}
