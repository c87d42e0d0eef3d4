/*
 * Abstract source of chat SDK switches and of user name storage. Subclasses must answer the five
 * feature checks and saveUserName, while the four optional flags keep fixed defaults unless
 * overridden.
 */
package com.tormeno.android.helpdesk.chat;

/**
 * Supplies the chat SDK options; ChatSdkHelper.initOptions reads them and setUserName saves through it.
 */
public abstract class BaseChatProvider {

	public abstract boolean isUseRoster();

	public abstract boolean isMessageNotifyEnabled();

	public abstract boolean isSoundEnabled();

	public abstract boolean isVibrateEnabled();

	public abstract boolean isSpeakerEnabled();

	public abstract boolean saveUserName(String userName);

	public boolean isAcceptInvitationAlways() {
		return true;
	}

	public boolean isRequireAck() {
		return true;
	}

	public boolean isRequireDeliveryAck() {
		return false;
	}

	public boolean isDebugMode() {
		return false;
	}
}
