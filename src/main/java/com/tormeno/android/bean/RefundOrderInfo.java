/*
 * Serializable bean holding a refund summary. It covers the refundable total, the amount paid, the
 * count and sum of social-security payments made, the coverage start and end months, the penalty
 * amount and the order status.
 */
package com.tormeno.android.bean;

import java.io.Serializable;

public class RefundOrderInfo implements Serializable{

	private static final long serialVersionUID = 7292997722646783377L;
	/**
	 * The only amount kept as a number; every other amount here is a String, so arithmetic that
	 * mixes them needs parsing first, and this float reads 0 when never set.
	 */
	private float actualRefundAmount;  //实际可以退款的总金额
	private String actualPaymentAmount;// 实际支付费用   
	private String alreadyPaymentSocialSecurity;// 已缴社保个数
	private String alreadyPaymentSocialSecurityAmount;// 已缴社保金额
	/**
	 * An int defaulting to 0, while the already-paid count is a String, so comparing the two also
	 * needs a parse.
	 */
	private int month;// 投保总个数
	private String startPaymentSocialSecurity;// 开始投保月
	private String endPaymentSocialSecurity;// 结束投保月
	private String liquidatedDamagesAmount;// 违约金
	/**
	 * A String here, whereas RefundCheck keeps its order status as an int, so the two cannot be
	 * compared directly.
	 */
	private String orderStatus;//订单状态
	public String getActualPaymentAmount() {
		return actualPaymentAmount;
	}
	public float getActualRefundAmount() {
		return actualRefundAmount;
	}
	public String getAlreadyPaymentSocialSecurity() {
		return alreadyPaymentSocialSecurity;
	}
	public String getAlreadyPaymentSocialSecurityAmount() {
		return alreadyPaymentSocialSecurityAmount;
	}
	public String getEndPaymentSocialSecurity() {
		return endPaymentSocialSecurity;
	}
	public String getLiquidatedDamagesAmount() {
		return liquidatedDamagesAmount;
	}
	public int getMonth() {
		return month;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public String getStartPaymentSocialSecurity() {
		return startPaymentSocialSecurity;
	}
	public void setActualPaymentAmount(String actualPaymentAmount) {
		this.actualPaymentAmount = actualPaymentAmount;
	}
	public void setActualRefundAmount(float actualRefundAmount) {
		this.actualRefundAmount = actualRefundAmount;
	}
	public void setAlreadyPaymentSocialSecurity(
			String alreadyPaymentSocialSecurity) {
		this.alreadyPaymentSocialSecurity = alreadyPaymentSocialSecurity;
	}
	public void setAlreadyPaymentSocialSecurityAmount(
			String alreadyPaymentSocialSecurityAmount) {
		this.alreadyPaymentSocialSecurityAmount = alreadyPaymentSocialSecurityAmount;
	}
	public void setEndPaymentSocialSecurity(String endPaymentSocialSecurity) {
		this.endPaymentSocialSecurity = endPaymentSocialSecurity;
	}
	public void setLiquidatedDamagesAmount(String liquidatedDamagesAmount) {
		this.liquidatedDamagesAmount = liquidatedDamagesAmount;
	}
	public void setMonth(int month) {
		this.month = month;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public void setStartPaymentSocialSecurity(String startPaymentSocialSecurity) {
		this.startPaymentSocialSecurity = startPaymentSocialSecurity;
	}

}
