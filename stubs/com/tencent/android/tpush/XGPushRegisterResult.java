// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush.XGPushRegisterResult), which is not published on Maven Central.
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushRegisterResult implements Serializable {
	private final String token;

	XGPushRegisterResult(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}
}
