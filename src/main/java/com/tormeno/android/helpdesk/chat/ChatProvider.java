package com.tormeno.android.helpdesk.chat;

import android.content.Context;

import com.tormeno.android.session.FriendsDbHelper;

public class ChatProvider extends DefaultChatProvider {

	public ChatProvider(Context context) {
		super(context);
	}

	@Override
	public boolean isUseRoster() {
		// Overrides the default so the roster is used.
		return true;
	}

	@Override
	public boolean isDebugMode() {
		// Always true, so init always turns on the SDK's debug mode.
		return true;
	}

	public void logoutQuietly() {
		FriendsDbHelper.getInstance(context).closeDB();
	}

}
