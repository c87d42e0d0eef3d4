/*
 * Handles the reply to the SMS request sent by AuthCodeDialog: it tells the caller's
 * SmsResultCallback the outcome, along with the dialog's current randNum, and closes the dialog.
 */
package com.tormeno.android.ui.widget;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SmsResponseListener implements ResultCallback {
	final AuthCodeDialog owner;

	SmsResponseListener(AuthCodeDialog owner) {
		this.owner = owner;
	}

	@Override
	public <T> void onSuccess(int requestCode, ApiResult<T> result) {
		if (1 == requestCode) {

			String body = result.getJson().toString();
			Log.e("tag", result.getJson().toString());
			try {
				// The callback gets the fixed string "aaa" before the body is parsed. If parsing
				// or the "message" lookup fails, the callback has already run but the dialog stays
				// open.
				if (!TextUtils.isEmpty(body)) {
					owner.smsCallback.onAuthResult("aaa", owner.randNum);
					JSONObject jsonObject = new JSONObject(body);
					Toast.makeText(owner.context,jsonObject.getString("message"),Toast.LENGTH_LONG).show();
					owner.dialog.dismiss();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public <T> void onFailure(int requestCode, ApiResult<T> result) {
		// Only status 400 is handled: the callback gets "400", the dialog closes and the server's
		// message is shown. Any other failure leaves the dialog open.
		if (result.getStatus() == 400) {
			owner.smsCallback.onAuthResult("400", owner.randNum);
			owner.dialog.dismiss();
			Toast.makeText(owner.context, result.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}
}
