package com.tormeno.android.helpdesk.chat;

import com.easemob.EMCallBack;

class ChatCallbackWrapper implements EMCallBack {
	final ChatHelper owner;
	final EMCallBack callback;

	ChatCallbackWrapper(ChatHelper chathelper, EMCallBack emcallback) {
		owner = chathelper;
		callback = emcallback;
	}

	public void onError(int i, String s) {
		if (callback != null)
			callback.onError(i, s);
	}

	/**
	 * Progress is forwarded only when a callback was given; null is allowed.
	 */
	public void onProgress(int i, String s) {
		if (callback != null)
			callback.onProgress(i, s);
	}

	/**
	 * Closes the friends database before the caller hears of success.
	 */
	public void onSuccess() {
		owner.getChatProvider().logoutQuietly();
		if (callback != null)
			callback.onSuccess();
	}
}
