/*
 * Handles the SDK's new-message broadcast while the chat screen is resumed.
 */
package com.tormeno.android.helpdesk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 聊天页面打开时，客服发来的消息直接显示在会话里，不再另行提醒
 */
class ChatMessageReceiver extends BroadcastReceiver {
	final ChatActivity activity;

	ChatMessageReceiver(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing "from" extra compares false and leaves the broadcast to other receivers.
		// abortBroadcast only takes effect on an ordered broadcast.
		if (activity.toChatUsername.equals(intent.getStringExtra("from"))) {
			abortBroadcast();
			activity.run();
		}
	}
}
