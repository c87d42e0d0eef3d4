/*
 * Both login outcomes are posted to the activity with runOnUiThread. A failure while loading the
 * conversations shows the same failure toast as a login error. onLoaded runs only when loading
 * succeeds, and onProgress does nothing.
 */
package com.tormeno.android.ui;

import android.app.Activity;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

/**
 * 联系客服时的环信登录回调：成功后加载会话并在 UI 线程执行 onLoaded，失败时提示连接客服失败
 */
public class ContactCustomerCallBack implements EMCallBack {
	final Activity activity;
	final Runnable onLoaded;

	public ContactCustomerCallBack(Activity activity, Runnable onLoaded) {
		this.activity = activity;
		this.onLoaded = onLoaded;
	}

	@Override
	public void onSuccess() {
		try {
			EMChatManager.getInstance().loadAllConversations();
		} catch (Exception e) {
			e.printStackTrace();
			activity.runOnUiThread(new ContactFailureToastRunnable(this));
			// Returning here keeps onLoaded from running after the failure toast has been queued.
			return;
		}
		activity.runOnUiThread(onLoaded);
	}

	@Override
	public void onError(int code, String message) {
		activity.runOnUiThread(new ContactFailureToastRunnable(this));
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
