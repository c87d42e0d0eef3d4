package com.tormeno.android.helpdesk.chat;

import com.easemob.EMCallBack;

class LogoutCallback implements EMCallBack {
    final ChatSdkHelper owner;
    final EMCallBack callback;

    LogoutCallback(ChatSdkHelper chathelper, EMCallBack emcallback) {
        owner = chathelper;
        callback = emcallback;
    }

    public void onError(int i, String s) {
        if (callback != null)
            callback.onError(i, s);
    }

    public void onProgress(int i, String s) {
        if (callback != null)
            callback.onProgress(i, s);
    }

    public void onSuccess() {
    	// Clears the helper's username before forwarding success, so the caller already sees it
    	// unset.
    	owner.setUserName(null);

        // A null callback is allowed; the logout then completes silently.
        if (callback != null)
            callback.onSuccess();        
    }
}
