// Stand-in for the QQ connect SDK's com.tencent.tauth.UiError, with its error message.
package com.tencent.tauth;

public class UiError {
	public String errorMessage;
}
