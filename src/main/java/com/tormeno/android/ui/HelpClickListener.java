/*
 * Opens HelpActivity from MainActivity with the activity's unreadCount as the "unreadMessage"
 * extra. The count is read at click time, so it is the latest value.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	HelpClickListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("unreadMessage", activity.unreadCount);
		intent.setClass(activity, HelpActivity.class);
		activity.startActivity(intent);
	}

}
