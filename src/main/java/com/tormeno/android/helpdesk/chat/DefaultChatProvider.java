/*
 * Chat provider that turns the roster off and reads the notify, sound, vibrate and speaker flags
 * from ChatSettings. The constructor initializes ChatSettings with the context first, so these
 * getters depend on it. Other settings come from BaseChatProvider.
 */
package com.tormeno.android.helpdesk.chat;

import android.content.Context;
import android.preference.PreferenceManager;

public class DefaultChatProvider extends BaseChatProvider {

	protected Context context = null;

	public DefaultChatProvider(Context context) {
		this.context = context;
		ChatSettings.init(this.context);
	}

	@Override
	public boolean isUseRoster() {
		return false;
	}

	@Override
	public boolean isMessageNotifyEnabled() {
		return ChatSettings.getInstance().isNotifyEnabled();
	}

	@Override
	public boolean saveUserName(String userName) {
		// Writes nothing and returns true for any name, including null, so
		// ChatSdkHelper.setUserName always stores the value.
		PreferenceManager.getDefaultSharedPreferences(context);

		return true;
	}

	@Override
	public boolean isSoundEnabled() {
		return ChatSettings.getInstance().isSoundEnabled();
	}

	@Override
	public boolean isVibrateEnabled() {
		return ChatSettings.getInstance().isVibrateEnabled();
	}

	@Override
	public boolean isSpeakerEnabled() {
		return ChatSettings.getInstance().isSpeakerEnabled();
	}

}
