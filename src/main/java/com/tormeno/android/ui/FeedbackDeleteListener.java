/*
 * Removes the picture shown in the feedback activity's pager from its pictures list, then
 * refreshes the pager. On first use it also creates the adapter and attaches it, together with the
 * page-change listener.
 */
package com.tormeno.android.ui;

import android.view.View;

class FeedbackDeleteListener implements View.OnClickListener {
	final FeedbackActivity activity;
	FeedbackDeleteListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		int item = activity.picturePager.getCurrentItem();
    	// The range check keeps an empty list or a stale pager position from throwing.
    	if (item >=0 && item < activity.pictures.size()) {
    		activity.pictures.remove(item);
    	}
    	
    	if (null==activity.pagerAdapter) {
    	    activity.pagerAdapter = new PicturePagerAdapter(activity);
    		activity.picturePager.setAdapter(activity.pagerAdapter);
    		activity. picturePager.setOnPageChangeListener(new FeedbackPageChangeListener(activity));
    		
    	}
    	
    	activity.pagerAdapter.notifyDataSetChanged();
		
		
	}

}
