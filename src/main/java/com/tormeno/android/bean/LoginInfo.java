/*
 * A serializable login reply holding the session token, the User, and an int check progress that
 * is 0 until set.
 */
package com.tormeno.android.bean;

import java.io.Serializable;

/**
 * <p>Title:LoginInfo.java</p>
 * <p>Description:登录之后返回的用户信息进度和用户具体的json</p>
 */
public class LoginInfo implements Serializable {
	private static final long serialVersionUID = -751055540024019443L;
	private int checkProgress;
	/**
	 * token：用户的登录token
	 */
	private String token;
	/**
	 * user and token stay null until set; nothing here checks that they were returned.
	 */
	private User user;
	
	public int getCheckProgress() {
		return checkProgress;
	}

	public String getToken() {
		return token;
	}

	public User getUser() {
		return user;
	}

	public void setCheckProgress(int checkProgress) {
		this.checkProgress = checkProgress;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUser(User user) {
		this.user = user;
	}

}
