/*
 * Serializable bean for profile details: contact name and phone, ID number, real name, region code
 * and name, three int-coded attributes and a coupon total.
 */
package com.tormeno.android.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {

	private static final long serialVersionUID = -4141187509944592135L;
	private String contactName;
	private String contactPhone;
	private String idNo;
	/**
	 * monAvgIncome, natureAccount and paymentType are stored as int codes; nothing here maps a
	 * code to its meaning.
	 */
	private int monAvgIncome;
	private int natureAccount;
	private int paymentType;
	private String realName;

	/**
	 * A long, while region_name is a String; both keep underscore names that match the region keys
	 * in PersonInfoKey.
	 */
	private long region_code;
	private String region_name;

	/**
	 * A float total that reads as 0 when never set, so zero and missing cannot be told apart.
	 */
	private float totalCouponAmount;

	public String getContactName() {
		return contactName;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public String getIdNo() {
		return idNo;
	}

	public int getMonAvgIncome() {
		return monAvgIncome;
	}

	public int getNatureAccount() {
		return natureAccount;
	}

	public int getPaymentType() {
		return paymentType;
	}

	public String getRealName() {
		return realName;
	}

	public long getRegion_code() {
		return region_code;
	}

	public String getRegion_name() {
		return region_name;
	}

	public float getTotalCouponAmount() {
		return totalCouponAmount;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public void setMonAvgIncome(int monAvgIncome) {
		this.monAvgIncome = monAvgIncome;
	}

	public void setNatureAccount(int natureAccount) {
		this.natureAccount = natureAccount;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setRegion_code(long region_code) {
		this.region_code = region_code;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public void setTotalCouponAmount(float totalCouponAmount) {
		this.totalCouponAmount = totalCouponAmount;
	}

}
