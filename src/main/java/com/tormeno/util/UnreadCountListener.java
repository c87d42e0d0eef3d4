/*
 * Callback through which NewMessageReceiver reports the unread count after each new message.
 */
package com.tormeno.util;

public interface UnreadCountListener {
	
	void onUnreadCountChanged(int unreadCount);
}
