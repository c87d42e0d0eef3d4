/*
 * A serializable set of float amounts for one order. The fields are public, so they can be written
 * without the setters.
 */
package com.tormeno.android.bean;

import java.io.Serializable;

/**
 * <p>Title:OrderDetails.java</p>
 * <p>Description:订单详情的Bean</p>
 */
public class OrderDetails implements Serializable {
	private static final long serialVersionUID = -4793911597238507386L;
	/**
	 * No amount is derived from another here: the actual payment is not computed from the total,
	 * coupon, fee or rebate. Every value defaults to 0 and is subject to float rounding.
	 */
	public float actualPaymentAmount;
	public float baseCounterFee;
	public float payAllAmount;
	public float payCouponAmount;
	public float rebate;
	public float getActualPaymentAmount() {
		return actualPaymentAmount;
	}
	public float getBaseCounterFee() {
		return baseCounterFee;
	}
	
	public float getPayAllAmount() {
		return payAllAmount;
	}
	public float getPayCouponAmount() {
		return payCouponAmount;
	}
	public float getRebate() {
		return rebate;
	}
	public void setActualPaymentAmount(float actualPaymentAmount) {
		this.actualPaymentAmount = actualPaymentAmount;
	}
	public void setBaseCounterFee(float baseCounterFee) {
		this.baseCounterFee = baseCounterFee;
	}
	
	public void setPayAllAmount(float payAllAmount) {
		this.payAllAmount = payAllAmount;
	}
	public void setPayCouponAmount(float payCouponAmount) {
		this.payCouponAmount = payCouponAmount;
	}
	public void setRebate(float rebate) {
		this.rebate = rebate;
	}
	
}
