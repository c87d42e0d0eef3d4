/*
 * Handles server replies for AccountChangeActivity. It tells the email-change reply from the
 * phone-change reply by comparing the request type with the activity's two request-type fields. On
 * a match it shows the server message, caches the new value in UserPrefs and closes the screen.
 * Failures follow a status ladder: 4002 shows the token_error string and broadcasts EXIT, statuses
 * below -9990 broadcast ERROR and show the message, and any other status only shows the message.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.session.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求回调
 * 
 */
class AccountChangeCallback implements ResultCallback {
	
	final AccountChangeActivity activity;
	
	AccountChangeCallback(AccountChangeActivity activity){
		this.activity = activity;
	}

	@Override
	public <T> void onSuccess(int requestType, ApiResult<T> result) {
		// The dialog is dismissed before parsing, so it still closes when the body is empty or a
		// JSONException is caught.
		activity.dismissProgressDialog();
		String json = result.getJson().toString();
		try {
			if (!TextUtils.isEmpty(json)) {
				JSONObject obj = new JSONObject(json);
				if (requestType == activity.emailRequestType) {// "邮箱变更"返回结果
					activity.showToast(obj.getString("message"));
					// Caches activity.newEmail, the value the user typed, rather than any value
					// from the reply.
					UserPrefs.putString("email", activity.newEmail);// 缓存邮箱地址
					activity.finish();
				} else if (requestType == activity.phoneRequestType) {// "手机号变更"返回结果
					activity.showToast(obj.getString("message"));
					UserPrefs.putString("phone", activity.phone);// 缓存手机号
					activity.finish();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public <T> void onFailure(int requestType, ApiResult<T> result) {
		activity.dismissProgressDialog();
		if (result.getStatus() == 4002) {
			activity.showToast(activity.getString(R.string.token_error));
			activity.sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
		} else if (result.getStatus() < -9990) {
			activity.sendBroadcast(new Intent("com.tormeno.android.activity.ERROR"));
			activity.showToast(result.getMessage());
		} else {
			activity.showToast(result.getMessage());
		}
	}

}
