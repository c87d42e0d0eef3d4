// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMChatConfig), which is not published on Maven Central.
package com.easemob.chat;

public class EMChatConfig {
	private static final EMChatConfig instance = new EMChatConfig();
	String appKey;

	public static EMChatConfig getInstance() {
		return instance;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
}
