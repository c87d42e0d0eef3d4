/*
 * Is both the logout callback and the Runnable it posts: onSuccess posts this object to the UI
 * thread, where run calls initAccount. A logout error does nothing, so initAccount then never
 * runs.
 */
package com.tormeno.android.ui;

import com.easemob.EMCallBack;

/**
 * 登录页打开时先退出环信，退出后在 UI 线程准备客服账号（initAccount）
 */
class SecurityCallback implements EMCallBack, Runnable {
	final LoginActivity activity;

	SecurityCallback(LoginActivity activity) {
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
		activity.initAccount();
	}
}
