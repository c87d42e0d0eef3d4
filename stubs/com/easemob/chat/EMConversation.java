// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMConversation), which is not published on Maven Central.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	final String userName;
	final List<EMMessage> messages = new ArrayList<EMMessage>();
	int unread;

	EMConversation(String userName) {
		this.userName = userName;
	}

	public int getUnreadMsgCount() {
		return unread;
	}

	public void resetUnreadMsgCount() {
		unread = 0;
	}

	public List<EMMessage> getAllMessages() {
		return messages;
	}
}
