/*
 * A serializable payment record holding a long success time and an int pay type, both public and
 * both 0 until set.
 */
package com.tormeno.android.bean;

import java.io.Serializable;

public class OrderPay implements Serializable{
	private static final long serialVersionUID = 6107732315021871535L;
	public long paySucTime ;
	public int payType ;
	public long getPaySucTime() {
		return paySucTime;
	}
	public int getPayType() {
		return payType;
	}
	public void setPaySucTime(long paySucTime) {
		this.paySucTime = paySucTime;
	}
	public void setPayType(int payType) {
		this.payType = payType;
	}
	
}
