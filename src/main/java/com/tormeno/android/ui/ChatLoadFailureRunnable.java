/*
 * Runs on the UI thread after chat conversations fail to load. It logs the user out of the app and
 * shows the long contact-failure toast.
 */
package com.tormeno.android.ui;

import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.android.SecurityApp;

class ChatLoadFailureRunnable implements Runnable {
	final ChatLoginCallback chatCallback;
	
	ChatLoadFailureRunnable(ChatLoginCallback chatCallback) {
		this.chatCallback = chatCallback;
	}
	
	@Override
	public void run() {
		SecurityApp.getInstance().logout(null);
		Toast.makeText(chatCallback.activity.getApplicationContext(),
				R.string.is_contact_customer_failure,
				Toast.LENGTH_LONG).show();
	}
}
