// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMChatOptions), which is not published on Maven Central.
package com.easemob.chat;

public class EMChatOptions {
	/**
	 * The sound and vibration flags are only stored: the notification posted here has neither,
	 * unlike the SDK's.
	 */
	boolean acceptInvitationAlways, useRoster, notifyBySoundAndVibrate = true, noticeBySound, noticedByVibrate, useSpeaker, requireAck, requireDeliveryAck;
	OnNotificationClickListener clickListener;
	OnMessageNotifyListener notifyListener;

	public void setAcceptInvitationAlways(boolean value) { acceptInvitationAlways = value; }

	public void setUseRoster(boolean value) { useRoster = value; }

	public void setNotifyBySoundAndVibrate(boolean value) { notifyBySoundAndVibrate = value; }

	public void setNoticeBySound(boolean value) { noticeBySound = value; }

	public void setNoticedByVibrate(boolean value) { noticedByVibrate = value; }

	public void setUseSpeaker(boolean value) { useSpeaker = value; }

	public void setRequireAck(boolean value) { requireAck = value; }

	public void setRequireDeliveryAck(boolean value) { requireDeliveryAck = value; }

	public void setOnNotificationClickListener(OnNotificationClickListener listener) { clickListener = listener; }

	public void setNotifyText(OnMessageNotifyListener listener) { notifyListener = listener; }
}
