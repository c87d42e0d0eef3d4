/*
 * Passes unread-count changes to the activity's handler as a message with what 0 and the count in
 * arg1, so the badge update runs on that handler's thread.
 */
package com.tormeno.android.ui;

import android.os.Message;

import com.tormeno.util.UnreadCountListener;

class HelpCountCallback implements UnreadCountListener {
	
	final HelpActivity activity;
	HelpCountCallback(HelpActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onUnreadCountChanged(int count) {
		Message msg = new Message();
		msg.what = 0;
		msg.arg1 = count;
		activity.handler.sendMessage(msg);
	}
}
