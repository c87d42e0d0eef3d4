/*
 * Chat-login callback for SocicalMainActivity. On success it loads all local conversations and
 * sends message 3 to the activity's handler, which sets up the unread badges and the new-message
 * receiver. If loading throws, it posts LoginFailureToastRunnable and skips message 3. Errors post
 * LoginErrorLogRunnable.
 */
package com.tormeno.android.ui;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

class LoginEMCallBack implements EMCallBack{

	final SocicalMainActivity activity;

	LoginEMCallBack(SocicalMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess() {
		try {
			//加载本地聊天记录
			EMChatManager.getInstance().loadAllConversations();
		} catch (Exception e) {
			e.printStackTrace();
			// runOnUiThread runs the logout and toast on the UI thread, whichever thread calls
			// this callback.
			activity.runOnUiThread(new LoginFailureToastRunnable(this));
			return;
		}
		activity.handler.sendEmptyMessage(3);
	}

	@Override
	public void onProgress(int progress, String status) {

	}

	@Override
	public void onError(int code, final String message) {
		activity.runOnUiThread(new LoginErrorLogRunnable(this, message));
	}

}
