/*
 * Reacts to page selection in the feedback picture pager by fitting the upload and remove buttons
 * to the selected picture's upload status. The scroll callbacks do nothing.
 */
package com.tormeno.android.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.tormeno.android.api.UploadItem;

class FeedbackPageChangeListener implements ViewPager.OnPageChangeListener {
	final FeedbackActivity activity;
	FeedbackPageChangeListener(FeedbackActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	

	@Override
	public void onPageSelected(int position) {
		UploadItem uploadItem = activity.pictures.get(position);
		
		String status = uploadItem.getStatus();
		// Both buttons show only for pictures that are not yet uploaded or whose upload failed,
		// and any other status hides both.
		if (status.equals(UploadItem.STATUS_NOT_UPLOADED) || status.equals(UploadItem.STATUS_UPLOAD_ERROR)) {
    		activity.uploadButton.setVisibility(View.VISIBLE);
    		activity.removeButton.setVisibility(View.VISIBLE);
    	} else {
    		activity.uploadButton.setVisibility(View.GONE);
    		activity.removeButton.setVisibility(View.GONE);
    	}
		
		// When there is no feedbackBean, the description field displays the raw status string.
		if (null==activity.feedbackBean) {
			activity.descriptionText.setText(status);
		}
		
		
	}

}
