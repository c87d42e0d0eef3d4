/*
 * A click on the upload control sends the picture at the pager's current index to the activity's
 * imageUploader.
 */
package com.tormeno.android.ui;

import android.view.View;

import com.tormeno.android.api.UploadItem;

// Uploads the picture on the current page.
class FeedbackUploadListener implements View.OnClickListener{
	final FeedbackActivity activity;
	FeedbackUploadListener(FeedbackActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		
		int item = activity.picturePager.getCurrentItem();
		// This range check makes a click do nothing when the list is empty or the pager index is
		// past the end of pictures.
		if (item >=0 && item < activity.pictures.size()) {
    		UploadItem uploadItem = activity.pictures.get(activity.picturePager.getCurrentItem());
    			
    			activity. imageUploader.uploadItem(2, uploadItem);
    	}
	}
	

}
