// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush.XGPushClickedResult), which is not published on Maven Central.
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushClickedResult implements Serializable {
	private final long msgId;
	private final String customContent;
	private final long actionType;

	XGPushClickedResult(long msgId, String customContent, long actionType) {
		this.msgId = msgId;
		this.customContent = customContent;
		this.actionType = actionType;
	}

	/** 0: the notification was clicked; 2: it was cleared. */
	public long getActionType() {
		return actionType;
	}

	public String getCustomContent() {
		return customContent;
	}

	@Override
	public String toString() {
		return "XGPushClickedResult [msgId=" + msgId + ", customContent=" + customContent + ", actionType=" + actionType + "]";
	}
}
