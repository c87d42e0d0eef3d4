/*
 * Serializable bean for an account: check status, email, grade name, phone and username, with the
 * detailed profile nested as a UserInfo.
 */
package com.tormeno.android.bean;

import java.io.Serializable;

public class User implements Serializable{

	private static final long serialVersionUID = 6137660487914903258L;
	private int checkStatus;
	private String email;
	private String gradeName;
	private String phone;
	private String username;
	/**
	 * UserInfo also implements Serializable, so serializing a User writes the nested profile too;
	 * the field stays null until setUserInfo is called.
	 */
	private UserInfo userInfo;

	public int getCheckStatus() {
		return checkStatus;
	}

	public String getEmail() {
		return email;
	}

	public String getGradeName() {
		return gradeName;
	}

	public String getPhone() {
		return phone;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public String getUsername() {
		return username;
	}

	public void setCheckStatus(int checkStatus) {
		this.checkStatus = checkStatus;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
