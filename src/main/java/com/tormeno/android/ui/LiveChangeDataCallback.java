/*
 * Handles the live address screen's two requests. The user info response is parsed into an ordered
 * map, and its liveAddress entry, if present, is shown. When the update response's code is "200",
 * it shows the server message, returns the key as an OK result if the page was opened for
 * liveAddress, and closes the screen. Failures close the progress dialog and are split by status
 * into a token-expired exit or a message toast.
 */
package com.tormeno.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

class LiveChangeDataCallback implements ResultCallback {
	final LiveChangeActivity activity;

	LiveChangeDataCallback(LiveChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public <T> void onSuccess(int requestId, ApiResult<T> result) {
		activity.dismissProgressDialog();
		JSONObject jsonObj = result.getJson();
		try {
			if (requestId == activity.userInfoRequest) {
				String data = jsonObj.getString("data");
				JSONObject json = new JSONObject(data);
				String userInfo = json.getString("userInfo");
				Gson gson = new Gson();
				LinkedHashMap<String, Object> map;
				Type type = new LiveUserInfoMapTypeToken(this).getType();
				map = gson.fromJson(userInfo, type);
				// The loop stops at the first liveAddress key. A missing key shows nothing, and a
				// null value is shown as an empty string.
				Iterator i = map.keySet().iterator();
				while (i.hasNext()) {
					String key = (String) i.next();
					if (key.equals("liveAddress")) {
						String value = map.get(key) == null ? "" : map.get(key).toString();
						activity.showAddress(value);
						break;
					}
				}
			} else if (requestId == activity.updateRequest) {
				String code = jsonObj.getString("code");
				// Any other code leaves the screen open and shows no message.
				if (code.equals("200")) {
					activity.showToast(jsonObj.getString("message"));
					if (!TextUtils.isEmpty(activity.pageKey)) {
						if (activity.pageKey.equals("liveAddress")) {
							Intent intent = new Intent();
							intent.putExtra("key", activity.pageKey);
							activity.setResult(Activity.RESULT_OK, intent);
						}
					}
					activity.finish();
				}
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public <T> void onFailure(int requestId, ApiResult<T> result) {
		activity.dismissProgressDialog();
		if (result.getStatus() == 4002) {
			activity.showToast(activity.getString(R.string.token_error));
			activity.sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
		} else {
			activity.showToast(result.getMessage());
			// Statuses below -9990 also broadcast the ERROR action.
			if (result.getStatus() < -9990) {
				activity.sendBroadcast(new Intent("com.tormeno.android.activity.ERROR"));
			}
		}

	}
}
