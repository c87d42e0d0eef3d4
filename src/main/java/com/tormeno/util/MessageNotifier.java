/*
 * Listens for the chat SDK's new-message broadcast and holds what NewMessageReceiver needs: the
 * caller's UnreadCountListener and the NotificationManager. startListening must run before a
 * message arrives, because the receiver reads both fields. stopListening unregisters the receiver.
 * getUnreadCount reports unread messages for the single customer-service conversation.
 */
package com.tormeno.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.easemob.chat.EMChatManager;

public class MessageNotifier {

	private static MessageNotifier instance;

	private NewMessageReceiver receiver;

	final int NOTIFICATION_ID = 11;

	NotificationManager notificationManager;
	
	UnreadCountListener listener;

	public MessageNotifier() {
		// Do nothing
	}

	public static MessageNotifier getInstance() {
		if (instance == null) {
			instance = new MessageNotifier();
		}
		return instance;
	}

	public void stopListening(Context context) {
		try {
			// Nulls the receiver after unregistering so a later startListening builds a fresh one;
			// exceptions from unregistering are printed and ignored.
			if (receiver != null) {
				context.unregisterReceiver(receiver);
				receiver = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startListening(Context context, UnreadCountListener listener) {
		this.listener = listener;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// The receiver object is reused across calls, but it is registered again on every call.
		if (receiver == null) {
			// 创建广播接收者对象
			receiver = new NewMessageReceiver(this);
		}
		IntentFilter intentFilter = new IntentFilter(EMChatManager
				.getInstance().getNewMessageBroadcastAction());
		// 注册receiver
		context.registerReceiver(receiver, intentFilter);
	}
	
	public int getUnreadCount(Context context) {
		// 获取当前客服会话的未读消息数
		SharedPreferences sp = context.getSharedPreferences("customernumber",
				Context.MODE_PRIVATE);
		// The conversation id comes from the customerkey preference, with a fixed default when it
		// is unset.
		String toChatUsername = sp.getString("customerkey", "shebaokefu01");
		return EMChatManager.getInstance()
				.getConversation(toChatUsername).getUnreadMsgCount();
	}
}
