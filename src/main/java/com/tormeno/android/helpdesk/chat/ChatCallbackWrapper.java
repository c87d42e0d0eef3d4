/*
 * Wraps a logout callback for ChatHelper. On success the chat provider's logoutQuietly runs before
 * the caller's onSuccess. Errors and progress are passed straight through, and a null callback is
 * tolerated.
 */
package com.tormeno.android.helpdesk.chat;

import com.easemob.EMCallBack;

class ChatCallbackWrapper implements EMCallBack {
	final ChatHelper owner;
	final EMCallBack callback;

	ChatCallbackWrapper(ChatHelper helper, EMCallBack callback) {
		owner = helper;
		this.callback = callback;
	}

	public void onError(int code, String message) {
		if (callback != null)
			callback.onError(code, message);
	}

	public void onProgress(int progress, String status) {
		if (callback != null)
			callback.onProgress(progress, status);
	}

	public void onSuccess() {
		owner.getChatProvider().logoutQuietly();
		if (callback != null)
			callback.onSuccess();
	}
}
