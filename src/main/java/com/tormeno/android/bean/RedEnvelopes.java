/*
 * Serializable bean for one red-envelope record: a numeric id and status, the money amount and
 * times kept as strings, and a selection flag.
 */
package com.tormeno.android.bean;

import java.io.Serializable;

public class RedEnvelopes implements Serializable {

	private static final long serialVersionUID = 2419686840732123927L;
	private int id;
	private String money;
	private String expireTime;
	private int status;
	private String createTime;
	/**
	 * Defaults to false and is serialized with the other fields, so a selection made before an
	 * object is written survives reading it back.
	 */
	private boolean isSelect;
	
	public String getCreateTime() {
		return createTime;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public int getId() {
		return id;
	}

	public String getMoney() {
		return money;
	}

	public int getStatus() {
		return status;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMoney(String money) {
		this.money = money;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public void setStatus(int status) {
		this.status = status;
	}

}
