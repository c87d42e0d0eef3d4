/*
 * Loads review records for UserInfoReviewActivity. When the reply's message equals the
 * no_review_info string, ignoring case, it adds one placeholder UserCheckLog with status "6" and
 * the current time, then shows the list. Otherwise it parses data.list into checkLogs with Gson
 * and shows them when the list is non-empty. Each failure toasts, status 4002 also broadcasts
 * EXIT, and statuses below -9990 broadcast ERROR.
 */
package com.tormeno.android.ui;

import android.content.Intent;

import com.google.gson.Gson;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.UserCheckLog;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoReviewResponseHandler implements ResultCallback {

	final UserInfoReviewActivity activity;

	UserInfoReviewResponseHandler(UserInfoReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public <T> void onSuccess(int requestCode, ApiResult<T> result) {
		activity.dismissProgressDialog();
		// Successes for any other request type are ignored once the dialog is closed.
		if (requestCode == activity.requestType) {
			JSONObject object = result.getJson();
			try {
				String message = object.getString("message");
				if(message.equalsIgnoreCase(activity.getString(R.string.no_review_info))){					
					UserCheckLog checkLog = new UserCheckLog();
					checkLog.setStatus("6");
					checkLog.setCreateTime(System.currentTimeMillis());
					checkLog.setReason(activity.getString(R.string.no_review_info));					
					checkLog.setDescription(activity.getString(R.string.no_review_info));
					// The placeholder is appended to the existing checkLogs list rather than
					// replacing it.
					activity.checkLogs.add(checkLog);
					activity.showCheckLogs();
				}else{
					String data = object.getString("data");
					JSONObject dataObj = new JSONObject(data);				
					String list = dataObj.getString("list");
					Type type = new UserCheckLogListTypeToken(this).getType();
					Gson gson = new Gson();
					// Here checkLogs is replaced by the parsed list; an empty list leaves the
					// screen unchanged, because showCheckLogs is not called.
					activity.checkLogs = gson.fromJson(list, type);
					if (activity.checkLogs.size() > 0) {					
						activity.showCheckLogs();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public <T> void onFailure(int requestCode, ApiResult<T> result) {
		activity.dismissProgressDialog();
		if (result.getStatus() == 4002) {
			activity.showToast(activity.getString(R.string.token_error));
			Intent sendIntent = new Intent("com.tormeno.android.activity.EXIT");
			activity.sendBroadcast(sendIntent);
		} else if (result.getStatus() < -9990) {
			activity.showToast(result.getMessage());
			Intent sendIntent = new Intent("com.tormeno.android.activity.ERROR");
			activity.sendBroadcast(sendIntent);
		} else {
			activity.showToast(result.getMessage());
		}
	}

}
