/*
 * A serializable order record combining top-level fields with three nested beans: OrderDetails for
 * amounts, OrderPay for payment and OrderRefund for refund data. Each nested bean is only a
 * reference and stays null until its setter is called, so readers should check it before use.
 */
package com.tormeno.android.bean;

import java.io.Serializable;

public class OrderBean implements Serializable{
	private static final long serialVersionUID = 9101029325776469917L;
	private String insureName;
	/**
	 * Income is a float here, unlike the String in BillBean.
	 */
	private float monAvgIncome;
	private String orderNo;
	private String region_name ;
	private int months ;
	/**
	 * The social security start and end, like createTime, are longs with no unit fixed by this
	 * class.
	 */
	private long startPaymentSocialSecurity ;
	private int orderStatus;
	private int payStatus;   //是否支付
	/**
	 * progress is an int with no range enforced, and it is 0 until set.
	 */
	private int progress;
	private long createTime;//下单时间
	private OrderDetails orderDetails ;
	private OrderRefund orderRefund ;	//退款项
	private OrderPay orderPay ;
	/**
	 * refundable is a plain flag stored as set; nothing derives it from orderRefund or payStatus.
	 */
	private boolean refundable ;
	private long endPaymentSocialSecurity ;
	public long getCreateTime() {
		return createTime;
	}
	public long getEndPaymentSocialSecurity() {
		return endPaymentSocialSecurity;
	}
	public String getInsureName() {
		return insureName;
	}
	public float getMonAvgIncome() {
		return monAvgIncome;
	}
	public int getMonths() {
		return months;
	}
	public OrderDetails getOrderDetails() {
		return orderDetails;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public OrderPay getOrderPay() {
		return orderPay;
	}
	public OrderRefund getOrderRefund() {
		return orderRefund;
	}
	/**
	 * getOrderType and setOrderType read and write the orderStatus field; there are no accessors
	 * named after orderStatus itself.
	 */
	public int getOrderType() {
		return orderStatus;
	}
	public int getPayStatus() {
		return payStatus;
	}
	public int getProgress() {
		return progress;
	}
	public String getRegion_name() {
		return region_name;
	}
	public long getStartPaymentSocialSecurity() {
		return startPaymentSocialSecurity;
	}
	public boolean isRefundable() {
		return refundable;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setEndPaymentSocialSecurity(long endPaymentSocialSecurity) {
		this.endPaymentSocialSecurity = endPaymentSocialSecurity;
	}
	public void setInsureName(String insureName) {
		this.insureName = insureName;
	}
	public void setMonAvgIncome(float monAvgIncome) {
		this.monAvgIncome = monAvgIncome;
	}
	public void setMonths(int months) {
		this.months = months;
	}
	public void setOrderDetails(OrderDetails orderDetails) {
		this.orderDetails = orderDetails;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setOrderPay(OrderPay orderPay) {
		this.orderPay = orderPay;
	}
	public void setOrderRefund(OrderRefund orderRefund) {
		this.orderRefund = orderRefund;
	}
	public void setOrderType(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}
	public void setProgress(int progress) {
		this.progress = progress;
	}
	public void setRefundable(boolean refundable) {
		this.refundable = refundable;
	}
	public void setRegion_name(String regionName) {
		region_name = regionName;
	}
	public void setStartPaymentSocialSecurity(long startPaymentSocialSecurity) {
		this.startPaymentSocialSecurity = startPaymentSocialSecurity;
	}
	
	
}
