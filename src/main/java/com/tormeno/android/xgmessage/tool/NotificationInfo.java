/*
 * Mutable record of one shown push notification, filled in by MessageReceiver and read column by
 * column by NotificationStore.insert.
 */
package com.tormeno.android.xgmessage.tool;

public class NotificationInfo {

	/**
	 * Boxed Long, so it can hold null; insert puts it into the msg_id column as given.
	 */
	private Long msgId;
	private String title;
	private String content;
	private String updateTime;
	/**
	 * level and action hold the values parsed from the push's custom content, and are 0 when the
	 * push carried none.
	 */
	private int level;
	private int action;
	private String activity;
	private int notificationActionType;

	public NotificationInfo() {
		super();
	}

	public Long getMsgId() {
		return msgId;
	}

	public void setNotificationActionType(int notificationActionType) {
		this.notificationActionType = notificationActionType;
	}

	public void setMsgId(Long msgId) {
		this.msgId = msgId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public String getActivity() {
		return this.activity;
	}

	public int getNotificationActionType() {
		return this.notificationActionType;
	}

	public int getLevel() {
		return level;
	}

	public int getAction() {
		return action;
	}
}
