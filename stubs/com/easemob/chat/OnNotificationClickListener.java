// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.OnNotificationClickListener), which is not published on Maven Central.
package com.easemob.chat;

import android.content.Intent;

public interface OnNotificationClickListener {
	/** The intent started when the chat notification is clicked; null starts the app's launcher activity. */
	Intent onNotificationClick(EMMessage message);
}
