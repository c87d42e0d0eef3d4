/*
 * One review record, readable through getters and writable through setters, except fieldNames,
 * which is read-only.
 */
package com.tormeno.android.bean;

/**
 * 资料审核记录（getUserCheckLogList 的 data.list）。status 为数字串：-1 未通过，1 通过，6 无审核信息。
 */
public class UserCheckLog {
	private String status;
	/**
	 * Boxed, so getCreateTime returns null when no time was set, and unboxing that result into a
	 * long throws NullPointerException. setCreateTime takes a primitive and always stores a value.
	 */
	private Long createTime;
	private String reason;
	private String description;
	private String fieldNames;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFieldNames() {
		return fieldNames;
	}
}
