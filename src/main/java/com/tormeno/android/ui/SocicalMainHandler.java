/*
 * Dispatches messages from SocicalMainActivity's callbacks on msg.what to update badges. Codes 1,
 * 2 and 5 put msg.arg1 on tab 1 or tab 2; code 2 also sets MyAccountActivity's message badge when
 * that activity is current. Codes 3 and 4 show the chat unread count on tab 0, and on MainActivity
 * when it is current. Code 3 also registers a NewMessageReceiver for the chat new-message
 * broadcast action.
 */
package com.tormeno.android.ui;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.easemob.chat.EMChatManager;

class SocicalMainHandler extends Handler {

	final SocicalMainActivity activity;

	SocicalMainHandler(SocicalMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.setTabBadge(1, msg.arg1);
			break;
		case 2:
			// The instanceof check comes before the cast, so the extra badge update is skipped
			// when another screen is in front.
			if (com.tormeno.android.SecurityApp.getInstance().getCurrentActivity() instanceof MyAccountActivity) {
				((MyAccountActivity) com.tormeno.android.SecurityApp.getInstance().getCurrentActivity())
						.setMessageBadge(msg.arg1);
			}
			activity.setTabBadge(2, msg.arg1);
			break;
		case 3:
			if (com.tormeno.android.SecurityApp.getInstance().getCurrentActivity() instanceof MainActivity) {
				((MainActivity) com.tormeno.android.SecurityApp.getInstance().getCurrentActivity()).setUnreadCount(activity.getUnreadCount());
			}
			activity.setTabBadge(0, activity.getUnreadCount());
			activity.unreadReceiver = new NewMessageReceiver(activity);

			IntentFilter intentFilter = new IntentFilter(EMChatManager
					.getInstance().getNewMessageBroadcastAction());
			activity.registerReceiver(activity.unreadReceiver, intentFilter);
			break;

		case 4:
			if (com.tormeno.android.SecurityApp.getInstance().getCurrentActivity() instanceof MainActivity) {
				((MainActivity) com.tormeno.android.SecurityApp.getInstance().getCurrentActivity()).setUnreadCount(activity.getUnreadCount());
			}
			activity.setTabBadge(0, activity.getUnreadCount());
			break;

		case 5:
			activity.setTabBadge(2, msg.arg1);
			break;

		default:
			break;
		}
	}

}
