/*
 * A serializable refund record with float amounts, a refund number, and a String named
 * alreadyPaymentSocialSecurity beside its float amount.
 */
package com.tormeno.android.bean;

import java.io.Serializable;

public class OrderRefund implements Serializable{
	private static final long serialVersionUID = -8554292859174032469L;
	/**
	 * Fields are package-private, so classes in this package can set them without the setters.
	 */
	float actualPaymentAmount ;
	float actualRefundAmount ;
	String refundNo ;
	float liquidatedDamagesAmount ;
	String alreadyPaymentSocialSecurity ;
	float alreadyPaymentSocialSecurityAmount ;
	
	/**
	 * Getters box the stored float into a Float, so they never return null; each defaults to 0.0.
	 */
	public Float getActualPaymentAmount() {
		return actualPaymentAmount;
	}
	public Float getActualRefundAmount() {
		return actualRefundAmount;
	}
	public String getAlreadyPaymentSocialSecurity() {
		return alreadyPaymentSocialSecurity;
	}
	public Float getAlreadyPaymentSocialSecurityAmount() {
		return alreadyPaymentSocialSecurityAmount;
	}
	public Float getLiquidatedDamagesAmount() {
		return liquidatedDamagesAmount;
	}
	public String getRefundNo() {
		return refundNo;
	}
	/**
	 * Setters take a Float and unbox it, so passing null throws NullPointerException.
	 */
	public void setActualPaymentAmount(Float actualPaymentAmount) {
		this.actualPaymentAmount = actualPaymentAmount;
	}
	public void setActualRefundAmount(Float actualRefundAmount) {
		this.actualRefundAmount = actualRefundAmount;
	}
	public void setAlreadyPaymentSocialSecurity(String alreadyPaymentSocialSecurity) {
		this.alreadyPaymentSocialSecurity = alreadyPaymentSocialSecurity;
	}
	public void setAlreadyPaymentSocialSecurityAmount(
			Float alreadyPaymentSocialSecurityAmount) {
		this.alreadyPaymentSocialSecurityAmount = alreadyPaymentSocialSecurityAmount;
	}
	public void setLiquidatedDamagesAmount(Float liquidatedDamagesAmount) {
		this.liquidatedDamagesAmount = liquidatedDamagesAmount;
	}
	public void setRefundNo(String refundNo) {
		this.refundNo = refundNo;
	}
}
