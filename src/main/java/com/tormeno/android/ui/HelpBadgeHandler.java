/*
 * Updates the help screen's unread badge from messages whose what is 0. It shows arg1 as the text
 * and hides the badge when the count is zero or less. Other messages are ignored.
 */
package com.tormeno.android.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HelpBadgeHandler extends Handler {
	final HelpActivity activity;
	HelpBadgeHandler(HelpActivity activity) {
		this.activity=activity;
	}


	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			int unreadCount = msg.arg1;
			activity.unreadText.setText("" + unreadCount);
			if (unreadCount > 0) {
				activity.unreadText.setVisibility(View.VISIBLE);
			} else {
				activity.unreadText.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}
	
	
}
