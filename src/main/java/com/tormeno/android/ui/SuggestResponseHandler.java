/*
 * Handles the reply to SuggestActivity's feedback submission. On success it toasts the server's
 * message field and then finishes the activity, even if the message could not be read. On failure
 * it toasts the error text and leaves the activity open.
 */
package com.tormeno.android.ui;

import android.text.TextUtils;

import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SuggestResponseHandler implements ResultCallback {

	final SuggestActivity activity;

	SuggestResponseHandler(SuggestActivity activity) {
		this.activity = activity;
	}

	@Override
	public <T> void onSuccess(int requestCode, ApiResult<T> result) {
		activity.dismissProgressDialog();
		JSONObject jsonObject = result.getJson();
		String jsonStr = jsonObject.toString();
		try {
			if (!TextUtils.isEmpty(jsonStr)) {
				// Reading "message" throws JSONException when the key is absent; the exception is
				// logged, no toast appears, and finish still runs.
				JSONObject object = new JSONObject(jsonStr);
				activity.showToast(object.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.finish();

	}

	@Override
	public <T> void onFailure(int requestCode, ApiResult<T> result) {
		activity.dismissProgressDialog();
		activity.showToast(result.getMessage());
	}

}
