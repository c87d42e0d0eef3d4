// Stand-in for the Alipay SDK's PayTask (obfuscated as com.alipay.sdk.app.f; a(String) is pay).
// Billing stand-in: no Alipay is reachable, so every payment answers unpaid (6001, cancelled by
// the user) unless a test has called setPaid(true).
package com.alipay.sdk.app;

import android.app.Activity;

public class f {
	private static boolean paid;

	/**
	 * This stub ignores the activity. Unlike Alipay's SDK, it shows no payment screen.
	 */
	public f(Activity activity) {
	}

	/** For tests only. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public String a(String orderInfo) {
		if (paid)
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
