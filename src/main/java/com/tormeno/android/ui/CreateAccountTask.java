/*
 * Creates a chat account on the server in the background, then opens the alert dialog screen and
 * waits for its result under request code 1.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;
import com.tormeno.android.helpdesk.AlertDialog;

class CreateAccountTask extends
AsyncTask {
	final LoginActivity activity;

	CreateAccountTask(LoginActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Expects args[0] to be the username and args[1] the password. A failure is only printed, so
	 * the username is still returned and the dialog opens whether or not the account was created.
	 */
	protected String createAccount(String... args) {
		String username = args[0];
		String password = args[1];
		try {
			EMChatManager.getInstance().createAccountOnServer(username, password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return username;
	}

	protected void onAccountCreated(String username) {
		super.onPostExecute(username);
		Intent intent = new Intent(activity, AlertDialog.class);
		activity.startActivityForResult(intent, 1);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return createAccount((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onAccountCreated((String) result);
	}
}
