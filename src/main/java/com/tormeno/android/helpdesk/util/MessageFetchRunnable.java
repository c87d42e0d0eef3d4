/*
 * Asks EMChatManager to fetch the task's message; ThumbnailLoadTask runs it on a new thread for
 * failed messages.
 */
package com.tormeno.android.helpdesk.util;

import com.easemob.chat.EMChatManager;

class MessageFetchRunnable implements Runnable {
	private final ThumbnailLoadTask task;
	
	MessageFetchRunnable(ThumbnailLoadTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		EMChatManager.getInstance().asyncFetchMessage(task.message);
	}
}
