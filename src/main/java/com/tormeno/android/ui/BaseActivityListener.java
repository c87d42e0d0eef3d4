/*
 * Unread-count listener for BaseActivity that receives count changes and takes no action on them.
 */
package com.tormeno.android.ui;

import com.tormeno.util.UnreadCountListener;

class BaseActivityListener implements UnreadCountListener {

	final BaseActivity activity;

	BaseActivityListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUnreadCountChanged(int unread) {
		// Unread count changes are ignored here.
	}

}
