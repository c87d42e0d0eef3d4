/*
 * A serializable bill record whose every value, including amounts and times, is held as a String
 * exactly as set. Nothing here parses, formats or checks these values, so any arithmetic or date
 * handling belongs to the caller.
 */
package com.tormeno.android.bean;

import java.io.Serializable;

/**
 * <p>Title:BillBean.java</p>
 * <p>Description:账单模块的bean</p>
 */
public class BillBean implements Serializable{
	/**
	 * Fixed so that serialized bills still read back after the class changes; altering it makes
	 * previously serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 8235088932210435542L;
	/**
	 * Amount fields like this one are Strings, so summing across bills needs parsing, and the
	 * reader must handle an empty or null value.
	 */
	private String actualPaymentAmount;
	private String baseCounterFee;
	/**
	 * Times are Strings too, and no format is enforced.
	 */
	private String createTime;
	private String endTime;
	private String insureName;
	private String monAvgIncome;
	private String orderNo;
	private String payAllAmount;
	private String payCouponAmount;
	private String payTypeDesc;
	private String rebate;
	/**
	 * The accessor names keep the snake_case form of region_name, so getRegion_name and
	 * setRegion_name are the names to use.
	 */
	private String region_name;
	private String startTime;
	private String status;
	public String getActualPaymentAmount() {
		return actualPaymentAmount;
	}
	public String getBaseCounterFee() {
		return baseCounterFee;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public String getInsureName() {
		return insureName;
	}
	public String getMonAvgIncome() {
		return monAvgIncome;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public String getPayAllAmount() {
		return payAllAmount;
	}
	public String getPayCouponAmount() {
		return payCouponAmount;
	}
	public String getPayTypeDesc() {
		return payTypeDesc;
	}
	public String getRebate() {
		return rebate;
	}
	public String getRegion_name() {
		return region_name;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getStatus() {
		return status;
	}
	public void setActualPaymentAmount(String actualPaymentAmount) {
		this.actualPaymentAmount = actualPaymentAmount;
	}
	public void setBaseCounterFee(String baseCounterFee) {
		this.baseCounterFee = baseCounterFee;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setInsureName(String insureName) {
		this.insureName = insureName;
	}
	public void setMonAvgIncome(String monAvgIncome) {
		this.monAvgIncome = monAvgIncome;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setPayAllAmount(String payAllAmount) {
		this.payAllAmount = payAllAmount;
	}
	public void setPayCouponAmount(String payCouponAmount) {
		this.payCouponAmount = payCouponAmount;
	}
	public void setPayTypeDesc(String payTypeDesc) {
		this.payTypeDesc = payTypeDesc;
	}
	public void setRebate(String rebate) {
		this.rebate = rebate;
	}
	public void setRegion_name(String regionName) {
		region_name = regionName;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setStatus(String status) {
		this.status = status;
	}

}
