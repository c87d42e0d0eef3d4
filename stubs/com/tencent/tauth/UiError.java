// Stand-in for the QQ connect SDK's com.tencent.tauth.UiError; b is the error message.
package com.tencent.tauth;

public class UiError {
	public String b;
}
