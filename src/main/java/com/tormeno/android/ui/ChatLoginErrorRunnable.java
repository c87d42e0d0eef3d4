/*
 * Runs on the UI thread after a chat login error. It closes the login progress dialog and logs the
 * failure text followed by the server's message.
 */
package com.tormeno.android.ui;

import android.util.Log;

import com.tormeno.android.R;

class ChatLoginErrorRunnable implements Runnable {
	final ChatLoginCallback chatCallback;
	final String message;
	
	ChatLoginErrorRunnable(ChatLoginCallback chatCallback, String message) {
		this.chatCallback = chatCallback;
		this.message = message;
	}
	
	@Override
	public void run() {
		chatCallback.activity.dismissProgressDialog();
		Log.d("LoginHXActivity", chatCallback.activity.getResources().getString(R.string.is_contact_customer_failure_seconed) + message);
	}
}
