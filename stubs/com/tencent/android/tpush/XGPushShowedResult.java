// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush.XGPushShowedResult), which is not published on Maven Central.
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushShowedResult implements Serializable {
	final long msgId;
	final String title, content, customContent, activity;
	final int notificationActionType;

	XGPushShowedResult(long msgId, String title, String content, String customContent, String activity, int notificationActionType) {
		this.msgId = msgId;
		this.title = title;
		this.content = content;
		this.customContent = customContent;
		this.activity = activity;
		this.notificationActionType = notificationActionType;
	}

	public long getMsgId() {
		return msgId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCustomContent() {
		return customContent;
	}

	/** The activity the notification opens. */
	public String getActivity() {
		return activity;
	}

	/** 1: the notification opens an activity. */
	public int getNotificationActionType() {
		return notificationActionType;
	}
}
