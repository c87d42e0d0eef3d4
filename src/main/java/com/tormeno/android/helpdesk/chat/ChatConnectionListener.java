/*
 * Sorts the SDK's connection events onto the helper's hook methods. A disconnect code of -1023
 * goes to onAccountRemoved and -1014 goes to onConflict. Any other code goes to onDisconnected
 * with the code.
 */
package com.tormeno.android.helpdesk.chat;

import com.easemob.EMConnectionListener;

class ChatConnectionListener implements EMConnectionListener {
    final ChatSdkHelper owner;

    ChatConnectionListener(ChatSdkHelper helper) {
        owner = helper;
    }

    public void onConnected() {
        owner.onConnected();
    }

    public void onDisconnected(int error) {
        if (error == -1023) {
            owner.onAccountRemoved();
        } else if (error == -1014) {
            owner.onConflict();
        } else {
            owner.onDisconnected(error);
        }
    }
}
