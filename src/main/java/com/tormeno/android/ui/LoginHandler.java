/*
 * Handles the login activity's messages. Message 0 starts unread-count listening and refreshes the
 * unread indicator, message 1 stops listening, and any other code is ignored.
 */
package com.tormeno.android.ui;

import android.os.Handler;
import android.os.Message;

import com.tormeno.util.MessageNotifier;

class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			MessageNotifier.getInstance().startListening(activity,
					new LoginHandlerCallback(this));
			activity.updateUnreadVisibility();
			break;
		case 1:
			MessageNotifier.getInstance().stopListening(activity);
			break;
		}
	}
}
