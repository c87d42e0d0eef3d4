/*
 * Holds one pay type as a String, null until set.
 */
package com.tormeno.android.bean;

public class PayTypeInfo {

	String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
