/*
 * Abstract base for server responses, holding a numeric code, a state that defaults to 0 and a
 * message that defaults to empty; subclasses add the payload.
 */
package com.tormeno.android.net;

public abstract class BaseResult {
	protected int code;
	protected int state=0;
	protected String message="";
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getMessage() {
		return message;
	}
}
