/*
 * Plain bean for one refund-check entry with a numeric creation time, an order number, an integer
 * order status, and a text title and description.
 */
package com.tormeno.android.bean;

/**
 * Unlike the neighbouring beans it does not implement Serializable, so it cannot be passed where a
 * Serializable is required.
 */
public class RefundCheck {

	private long createTime;
	private String description;
	private String orderNo;//订单号
	private int orderStatus;//订单状态
	private String title;//状态

	public long getCreateTime() {
		return createTime;
	}

	public String getDescription() {
		return description;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public String getTitle() {
		return title;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
