/*
 * Handles the login request's response. On success it stores the credentials and token, saves the
 * user, marks the session as logged in, and keeps the user info map for PersonInfoManager. It then
 * routes to the next screen based on the user's payment type and check status. On failure it shows
 * a toast for the login request, and a 401 status clears the stored credentials.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.LoginInfo;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.uibean.PersonInfoManager;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

class LoginDataCallback implements ResultCallback {
	final LoginActivity activity;

	LoginDataCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public <T> void onSuccess(int requestId, ApiResult<T> result) {
		activity.dismissProgressDialog();
		JSONObject jsonObj = result.getJson();
		try {
			// Responses for other request ids only close the progress dialog.
			if (requestId == activity.loginRequestCode) {
				UserPrefs.putString("username", activity.username);
				UserPrefs.putString("password", activity.password);
				String data = jsonObj.getString("data");
				Gson gson = new Gson();
				LoginInfo userInfo = gson.fromJson(data,
						LoginInfo.class);
				// A null LoginInfo leaves the login screen open, even though the credentials have
				// already been stored.
				if (userInfo != null) {
					if (!TextUtils.isEmpty(userInfo.getToken())) {
						UserPrefs.saveAccessToken(userInfo.getToken());
					}
					UserPrefs.saveUser(userInfo.getUser());
					UserPrefs.putBoolean(UserPrefs.loginKey, true);
					// The data is parsed a second time to pull user.userInfo out as an ordered map
					// instead of typed beans.
					JSONObject json = new JSONObject(data);
					String user = json.getString("user");
					String userInfos = new JSONObject(user)
							.getString("userInfo");
					Gson userInfoGson = new Gson();
					LinkedHashMap<String, Object> map;
					Type type = new LoginUserInfoMapTypeToken(this).getType();
					map = userInfoGson.fromJson(userInfos, type);
					PersonInfoManager.getInstance().setPersonResultMap(map);
					Intent intent = new Intent();
					// Payment type 0 or check status 3 sends the user to mode choice with type 1;
					// any other combination opens the main screen with type 0.
					if (userInfo.getUser().getUserInfo().getPaymentType() == 0) {
						intent.putExtra("type", 1);
						intent.setClass(activity, ModeChooseActivity.class);
					} else if (userInfo.getUser().getCheckStatus() == 3) {
						intent.putExtra("type", 1);
						intent.setClass(activity, ModeChooseActivity.class);
					} else {
						intent.putExtra("type", 0);
						intent.setClass(activity, SocicalMainActivity.class);
					}
					activity.startActivity(intent);
					activity.finish();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public <T> void onFailure(int requestId, ApiResult<T> result) {
		activity.dismissProgressDialog();
		if (requestId == activity.loginRequestCode) {
			if (result.getStatus() == 4002) {
				activity.doNothing();
				activity.showToast("invalid_access_token");
			} else {
				activity.showToast(result.getMessage());
			}
		}
		// This check runs for every request id, not only for login.
		if (result.getStatus() == 401) {
			UserPrefs.putString("username", null);
			UserPrefs.putString("password", null);
		} 

	}
}
