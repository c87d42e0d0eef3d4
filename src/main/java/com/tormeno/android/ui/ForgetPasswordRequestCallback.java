/*
 * Handles API replies for the forgot-password screen, and every reply first dismisses the progress
 * dialog. A success for request id 2 toasts the server message and then opens the password update.
 * Failures are sorted by status into a toast and, for some codes, an app-wide broadcast.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ForgetPasswordRequestCallback implements ResultCallback {
	final ForgetPasswordActivity activity;
	ForgetPasswordRequestCallback(ForgetPasswordActivity activity) {
		this.activity=activity;
	}

	@Override
	public <T> void onSuccess(int requestId, ApiResult<T> result) {
		activity.dismissProgressDialog();
		if (2 == requestId) {
			String reply = result.getJson().toString();
			try {
				// An empty reply is skipped. A reply that lacks a message key throws
				// JSONException, which is only logged, so the password update is never opened.
				if (!TextUtils.isEmpty(reply)) {
					JSONObject json = new JSONObject(reply);
					activity.showToast(json.getString("message"));
					activity.openPasswordUpdate();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	public <T> void onFailure(int requestId, ApiResult<T> result) {
		activity.dismissProgressDialog();

		// Status 4002 broadcasts the EXIT action, and a status below -9990 broadcasts ERROR after
		// the toast.
		if (result.getStatus() == 4002) {
			activity.showToast(activity.getString(R.string.token_error));
			activity.sendBroadcast(new Intent(
					"com.tormeno.android.activity.EXIT"));
		} else if (result.getStatus() == 400) {
			activity.showToast(result.getMessage());
		} else {
			activity.showToast(result.getMessage());
			if (result.getStatus() < -9990) {
				activity.sendBroadcast(new Intent(
						"com.tormeno.android.activity.ERROR"));
			}
		}

	}
}
