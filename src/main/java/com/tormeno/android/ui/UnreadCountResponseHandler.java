/*
 * Turns an unread-count API reply into handler message 2 for SocicalMainActivity, with the integer
 * data field as arg1. For example, data 5 puts 5 on tab 2 and on the account badge. Replies for
 * other request types and all failures are ignored.
 */
package com.tormeno.android.ui;

import android.os.Message;

import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class UnreadCountResponseHandler implements ResultCallback {

	final SocicalMainActivity activity;

	UnreadCountResponseHandler(SocicalMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public <T> void onSuccess(int requestCode, ApiResult<T> result) {		
		try {
			JSONObject json = result.getJson();
			if (requestCode == activity.requestType) {
				// If data is missing or not an integer, getInt throws JSONException; it is logged
				// and no message is sent.
				int count = json.getInt("data");
				Message message = new Message();
				message.what = 2;
				message.arg1 = count;

				activity.handler.sendMessage(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public <T> void onFailure(int requestCode, ApiResult<T> result) {
		
	}

}
