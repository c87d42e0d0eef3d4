/*
 * Receives the result of a chat login and hands each outcome back to the login activity. Errors
 * are posted to the UI thread, and a success loads the conversations before signalling the
 * activity's handler.
 */
package com.tormeno.android.ui;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

/**
 * 环信回调
 *
 */
class ChatLoginCallback implements EMCallBack {
	final LoginActivity activity;

	ChatLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(int code, String message) {
		activity.runOnUiThread(new ChatLoginErrorRunnable(this, message));

	}

	@Override
	public void onProgress(int progress, String status) {

	}

	@Override
	public void onSuccess() {

		try {
			EMChatManager.getInstance().loadAllConversations();
		} catch (Exception e) {
			e.printStackTrace();
			activity.runOnUiThread(new ChatLoadFailureRunnable(this));
			return;
		}
		
		// Message 0 makes the login handler start listening for unread-count changes.
		activity.handler.sendEmptyMessage(0);
	}

}
