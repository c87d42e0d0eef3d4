package com.tormeno.android.helpdesk.chat;

import com.easemob.EMConnectionListener;

class ChatConnectionListener implements EMConnectionListener {
    final ChatSdkHelper owner;

    ChatConnectionListener(ChatSdkHelper chatsdkhelper) {
        owner = chatsdkhelper;
    }

    public void onConnected() {
        owner.onConnected();
    }

    public void onDisconnected(int i) {
        // Code -1023 goes to onAccountRemoved, -1014 to onConflict, and any other code to
        // onDisconnected. All three hooks are empty in ChatSdkHelper unless a subclass overrides
        // them.
        if (i == -1023) {
            owner.onAccountRemoved();
        } else if (i == -1014) {
            owner.onConflict();
        } else {
            owner.onDisconnected(i);
        }
    }
}
