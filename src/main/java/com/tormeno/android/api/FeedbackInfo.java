/*
 * Serializable record of one feedback entry: contact fields, content, status and up to five
 * picture fields. Most fields are read-only through getters, while email and the picture fields
 * are public and are read or written directly.
 */
package com.tormeno.android.api;

import java.io.Serializable;

/**
 * 意见反馈记录，picture1~5 为图片地址
 */
public class FeedbackInfo implements Serializable {
	/**
	 * Fixed at 1, so serialized instances stay compatible while the field list is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String phone;
	private String qq;
	public String email;
	private String idNo;
	private String content;
	private String status;
	private String remoteName;
	public String picture1;
	public String picture2;
	public String picture3;
	public String picture4;
	public String picture5;

	public String getPhone() {
		return phone;
	}

	public String getQq() {
		return qq;
	}

	public String getIdNo() {
		return idNo;
	}

	public String getContent() {
		return content;
	}

	public String getStatus() {
		return status;
	}

	public String getRemoteName() {
		return remoteName;
	}
}
