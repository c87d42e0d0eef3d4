/*
 * Tab change handler. Tab ids are numeric strings passed to selectTab, so "2" selects tab 2, and a
 * non-numeric id makes parseInt throw. When the chat is logged in, it also sends message 4 to
 * refresh the unread badge.
 */
package com.tormeno.android.ui;

import android.widget.TabHost;

import com.easemob.chat.EMChat;

class SocicalMainTabChangeListener implements TabHost.OnTabChangeListener {

	final SocicalMainActivity activity;

	SocicalMainTabChangeListener(SocicalMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		activity.selectTab(Integer.parseInt(tabId));
		if (EMChat.getInstance().isLoggedIn()) {
			activity.handler.sendEmptyMessage(4);
		}
	}

}
