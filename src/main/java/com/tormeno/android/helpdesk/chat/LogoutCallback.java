/*
 * Wraps the caller's logout callback for ChatSdkHelper. On success it clears the helper's user
 * name and then notifies the caller. Errors and progress are passed straight through, and a null
 * callback is tolerated.
 */
package com.tormeno.android.helpdesk.chat;

import com.easemob.EMCallBack;

class LogoutCallback implements EMCallBack {
    final ChatSdkHelper owner;
    final EMCallBack callback;

    LogoutCallback(ChatSdkHelper helper, EMCallBack callback) {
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
    	// Runs before the caller's onSuccess, so the caller already sees the name cleared.
    	owner.setUserName(null);

        if (callback != null)
            callback.onSuccess();        
    }
}
