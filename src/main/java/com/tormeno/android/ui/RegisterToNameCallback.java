/*
 * Handles the reply to request type 1 on the name-setting screen. It shows the server message and
 * reads the token, checkProgress and user from the data object. It then stores the token and user,
 * opens the mode chooser with type 1 and closes this screen. Failures dismiss the progress dialog
 * and toast the server message. Status 4002 instead shows the token_error text and broadcasts
 * EXIT, and statuses below -9990 also broadcast ERROR.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.User;
import com.tormeno.android.session.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterToNameCallback implements ResultCallback {
    final RegisterToNameActivity activity;

    RegisterToNameCallback(RegisterToNameActivity activity) {
        this.activity=activity;
    }

    @ Override
    public <T> void onSuccess(int requestType, ApiResult<T> result) {
        activity.dismissProgressDialog();
        String response = result.getJson().toString();

        if (1 == requestType) {
            try {
                if (TextUtils.isEmpty(response))
                    return;
                JSONObject jsonObj = new JSONObject(response);
                activity. showToast(jsonObj.getString("message"));
                // data is itself a JSON object. token and checkProgress are read from it, and user
                // is read as a nested JSON string that Gson maps onto User. Any missing key throws
                // JSONException, and then nothing is saved.
                String data = jsonObj.getString("data");
                JSONObject json2 = new JSONObject(data);
                String token = json2.getString("token");
                String progress = json2.getString("checkProgress");
                JSONObject json3 = new JSONObject(data);
                String user = json3.getString("user");
                com.google.gson.Gson gson = new com.google.gson.Gson();
                User userBean = gson.fromJson(user, User.class);
                // 存储用户账号信息
                if (!TextUtils.isEmpty(token)) {
                    UserPrefs.saveAccessToken(token);
                    if (userBean != null) {
                        UserPrefs.saveUser(userBean);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("type", 1);
                    intent.setClass(activity, ModeChooseActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public <T> void onFailure(int requestType, ApiResult<T> result) {
        activity.dismissProgressDialog();
        if (result.getStatus() == 4002) {
            activity.showToast(activity.getString(R.string.token_error));
            activity.sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
        } else if (result.getStatus() < -9990) {
            activity.showToast(result.getMessage());
            activity.sendBroadcast(new Intent("com.tormeno.android.activity.ERROR"));
        } else {
            activity. showToast(result.getMessage());
            if (1 == requestType) {
                activity.showToast(result.getMessage());
            }
        }
    }

}
