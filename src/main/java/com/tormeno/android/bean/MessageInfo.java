/*
 * Holds one push message with its timestamps, its read state and a nested Custom carrying an
 * action code. Only viewed can change after creation, through setViewed, so a reader can mark the
 * message read locally.
 */
package com.tormeno.android.bean;

/**
 * 信鸽消息。viewed 为 0 表示未读；时间为毫秒串(createTime)或 yyyy-MM-dd HH:mm:ss(sendTime)。
 */
public class MessageInfo {
	private String id;
	private String title;
	private String content;
	private String desc;
	private String sendTime;
	private String createTime;
	private int viewed;
	/**
	 * Null until filled, so callers check it before calling getAction.
	 */
	private Custom custom;

	/** 自定义内容，action 为消息动作码（如 1070 审核、8000 升级） */
	public static class Custom {
		private int action;

		public int getAction() {
			return action;
		}
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getDesc() {
		return desc;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getViewed() {
		return viewed;
	}

	public void setViewed(int viewed) {
		this.viewed = viewed;
	}

	public Custom getCustom() {
		return custom;
	}
}
