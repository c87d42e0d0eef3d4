/*
 * Calls LoginEMCallBack.onSuccess directly, so the already-logged-in path uses the same steps as a
 * new login.
 */
package com.tormeno.android.ui;

/**
 * 环信已登录时按登录成功处理：加载会话，刷新未读数并注册新消息接收者
 */
class LoginRunnable implements Runnable {
	final SocicalMainActivity activity;

	LoginRunnable(SocicalMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new LoginEMCallBack(activity).onSuccess();
	}
}
