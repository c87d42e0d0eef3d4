/*
 * Runs the Alipay step off the UI thread. It reads payUrl from the apply-pay JSON, passes it to
 * payTask.a and posts the returned string to the activity's handler as message 1.
 */
package com.tormeno.android;

import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.f;

import org.json.JSONException;
import org.json.JSONObject;

class PayUrlRunnable implements Runnable {
	
	final BillPaymentActivity activity;
	final String payResponse;

	PayUrlRunnable(BillPaymentActivity outerActivity, String response) {
		
		this.activity = outerActivity;
		this.payResponse = response;
	}

	@Override
	public void run() {
		
		String payUrl = null;
		try {
			JSONObject object = new JSONObject(payResponse);
			payUrl = object.getString("payUrl");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Malformed JSON or an empty payUrl ends the run silently, and no message reaches the
		// handler.
		if (TextUtils.isEmpty(payUrl)) {
			return;
		}

		f payTask = new f(activity);

		String result = payTask.a(payUrl);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
		
	}
}
