/*
 * Refreshes the login activity's unread indicator whenever the notifier reports a new unread
 * count; the count itself is not used.
 */
package com.tormeno.android.ui;

import com.tormeno.util.UnreadCountListener;

class LoginHandlerCallback implements UnreadCountListener {
	final LoginHandler handler;

	LoginHandlerCallback(LoginHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onUnreadCountChanged(int count) {
		handler.activity.updateUnreadVisibility();
	}
}
