/*
 * Loads the chat conversations on whichever thread runs it, then sends message 0 to the activity's
 * handler. A load failure posts the failure toast and sends no message.
 */
package com.tormeno.android.ui;

import com.easemob.chat.EMChatManager;

/**
 * 环信已登录时加载会话，然后开始监听未读消息
 */
class LoginThread implements Runnable {
	final LoginActivity activity;

	LoginThread(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			EMChatManager.getInstance().loadAllConversations();
		} catch (Exception e) {
			e.printStackTrace();
			activity.runOnUiThread(new ContactFailureToastTask(this));
			return;
		}
		activity.handler.sendEmptyMessage(0);
	}
}
