/*
 * Maps any chat notification tap to the chat screen.
 */
package com.tormeno.android.helpdesk.chat;

import android.content.Intent;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnNotificationClickListener;
import com.tormeno.android.helpdesk.ChatActivity;

class ChatNotificationClickListener implements OnNotificationClickListener {
	final ChatHelper owner;

	ChatNotificationClickListener(ChatHelper helper) {
		owner = helper;
	}

	/**
	 * 点击聊天通知打开在线客服页面
	 */
	@Override
	public Intent onNotificationClick(EMMessage message) {
		// The message is ignored: every notification opens the same ChatActivity.
		// FLAG_ACTIVITY_NEW_TASK is needed because owner.context may not be an Activity.
		Intent intent = new Intent(owner.context, ChatActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}
