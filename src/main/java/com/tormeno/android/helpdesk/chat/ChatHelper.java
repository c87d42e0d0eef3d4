/*
 * App-specific ChatSdkHelper. It supplies a ChatProvider and the notification and click listeners
 * that initOptions installs during init. It also wraps logout callbacks so that the provider
 * closes its friends database after a successful logout.
 */
package com.tormeno.android.helpdesk.chat;

import android.content.IntentFilter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;

public class ChatHelper extends ChatSdkHelper {

	@Override
	protected void initOptions() {
		super.initOptions();
	}

	@Override
	public void logout(EMCallBack callback) {
		// The base logout wraps this again in a LogoutCallback. On success the user name is
		// cleared first, then the database is closed, then the caller's callback runs.
		super.logout(new ChatCallbackWrapper(this, callback));
	}

	@Override
	protected OnMessageNotifyListener createNotifyListener() {
		return new ChatNotificationListener(this);
	}

	@Override
	protected OnNotificationClickListener createNotificationClickListener() {
		return new ChatNotificationClickListener(this);
	}
	
	@Override
	protected void registerConnectionListener() {
		super.registerConnectionListener();
		IntentFilter callFilter = new IntentFilter(EMChatManager.getInstance().getIncomingVoiceCallBroadcastAction());
	}
	
	@Override
	protected BaseChatProvider createProvider() {
		// Uses the context that init sets just before calling this.
		return new ChatProvider(context);
	}
	
	/**
	 * The cast holds because createProvider returns a ChatProvider; it returns null before init
	 * has run.
	 */
	public ChatProvider getChatProvider() {
		return (ChatProvider) provider;
	}

}
