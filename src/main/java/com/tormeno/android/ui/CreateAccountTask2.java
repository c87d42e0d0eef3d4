/*
 * Background task that creates a chat account on the server through EMChatManager. Back on the UI
 * thread, it opens the helpdesk AlertDialog activity for a result with request code 1.
 * doInBackground expects the user name at index 0 and the password at index 1.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;
import com.tormeno.android.helpdesk.AlertDialog;

class CreateAccountTask2 extends AsyncTask<String, Integer, String> {

	final SocicalMainActivity activity;

	CreateAccountTask2(SocicalMainActivity activity) {
		this.activity = activity;
	}

	protected String doInBackground(String... datas) {
		String userName = datas[0];
		String password = datas[1];
		try {
			EMChatManager.getInstance().createAccountOnServer(userName, password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userName;
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

	protected void showResult(String result) {
		super.onPostExecute(result);
		Intent intent = new Intent(activity, AlertDialog.class);
		activity.startActivityForResult(intent, 1);
	}

}
