/*
 * onSuccess posts this object to the UI thread, where run calls loginChat. Logout errors and
 * progress are ignored, so a failed logout is followed by no automatic chat login.
 */
package com.tormeno.android.ui;

import com.easemob.EMCallBack;

/**
 * 主页打开时先退出环信，退出后在 UI 线程用当前用户自动登录环信（loginChat）
 */
class SocicalMainChatLogoutCallback implements EMCallBack, Runnable {
	final SocicalMainActivity activity;

	SocicalMainChatLogoutCallback(SocicalMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(this);
	}

	@Override
	public void onError(int code, String message) {
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void run() {
		activity.loginChat();
	}
}
