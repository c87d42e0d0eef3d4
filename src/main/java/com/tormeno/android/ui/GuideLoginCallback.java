/*
 * Handles login and update-check replies for the guide screen, telling them apart by comparing the
 * request id with the activity's loginType and updateType. A successful login stores the
 * credentials, token and user, fills PersonInfoManager with the raw userInfo map, then routes to
 * ModeChooseActivity or SocicalMainActivity and finishes. An update reply hands the parsed info to
 * AppUpdater. A failed login returns to LoginActivity on 401 and otherwise moves on to
 * SocicalMainActivity.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.LoginInfo;
import com.tormeno.android.bean.UpDateApkInfo;
import com.tormeno.android.ui.uibean.PersonInfoManager;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.util.AppUpdater;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

class GuideLoginCallback implements ResultCallback {
	final GuidePageActivity activity;
	GuideLoginCallback(GuidePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public <T> void onSuccess(int requestId, ApiResult<T> result) {
		activity.dismissProgressDialog();
		JSONObject json = result.getJson();
		try {
			if (requestId == activity.loginType) {
				// Credentials are saved before any parsing, so they stay stored even if the data
				// field turns out to be malformed.
				UserPrefs.putString("username", activity.loginName);
				UserPrefs.putString("password", activity.loginPassword);
				String data = json.getString("data");
				Gson gson = new Gson();
				activity.loginInfo = gson.fromJson(data, LoginInfo.class);
				if (activity.loginInfo != null) {
					if (!TextUtils.isEmpty(activity.loginInfo.getToken())) {

						UserPrefs.saveAccessToken(activity.loginInfo
								.getToken());
					}
					UserPrefs.saveUser(activity.loginInfo.getUser());
					UserPrefs.putBoolean(UserPrefs.loginKey, true);
					// The data is parsed a second time as plain JSON to pull user.userInfo out as
					// a string, which Gson then turns into an insertion-ordered map.
					JSONObject dataObj = new JSONObject(data);
					String userString = dataObj.getString("user");
					JSONObject userObj = new JSONObject(userString);
					String userInfoString = userObj.getString("userInfo");
					Gson userInfoGson = new Gson();
					LinkedHashMap<String, Object> hashMap = userInfoGson.fromJson(
							userInfoString,
							new UserInfoMapTypeToken(this).getType());
					PersonInfoManager.getInstance().setPersonResultMap(hashMap);

					Intent intent = new Intent();
					// Payment type 0, or check status 3, leads to ModeChooseActivity with type 1,
					// and anything else goes to SocicalMainActivity with type 0.
					if (activity.loginInfo.getUser().getUserInfo().getPaymentType() == 0) {
						intent.putExtra("type", 1);
						intent.setClass(activity, ModeChooseActivity.class);
					} else {
						if (activity.loginInfo.getUser().getCheckStatus() == 3) {
							intent.putExtra("type", 1);
							intent.setClass(activity, ModeChooseActivity.class);
						} else {
							intent.putExtra("type", 0);
							intent.setClass(activity, SocicalMainActivity.class);
						}
					}

					activity.startActivity(intent);
					activity.finish();
				}
			} else if (requestId == activity.updateType) {
				String data = json.getString("data");
				Gson gson = new Gson();
				activity.updateInfo = gson.fromJson(data, UpDateApkInfo.class);
				AppUpdater.getInstance(activity).updateFlag = "";
				AppUpdater.getInstance(activity).promptUpdate(activity.updateInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public <T> void onFailure(int requestId, ApiResult<T> result) {
		activity.dismissProgressDialog();
		// A failed update request does nothing beyond dismissing the progress dialog.
		if (requestId == activity.loginType) {
			activity.showToast(result.getMessage());

			Intent intent = new Intent();
			// Only status 401 returns the user to login, and every other failure continues to the
			// main activity.
			if (result.getStatus() == 401) {
				intent.setClass(activity, LoginActivity.class);
			} else {
				intent.setClass(activity, SocicalMainActivity.class);
			}

			activity.startActivity(intent);
			activity.finish();

		}
	}

}
