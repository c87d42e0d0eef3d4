/*
 * Handles server replies for the phone-change screen, choosing the branch by the request code the
 * activity sent: 1 is the verification-code request and 2 is the phone update. Both success paths
 * dismiss the progress dialog first and then parse the reply's JSON text. On failure the server
 * message is shown and either an EXIT or an ERROR broadcast is sent for other components to act
 * on.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ChangePhoneCallback implements ResultCallback {

    final ChangePhoneActivity activity;

    ChangePhoneCallback(ChangePhoneActivity activity){
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(int requestCode, ApiResult<T> result) {
        activity.dismissProgressDialog();
        // 获取验证码
        if (1 == requestCode) {
            String json = result.getJson().toString();
            Log.e("tag", result.getJson().toString());
            try {
                if (!TextUtils.isEmpty(json)) {
                    JSONObject obj = new JSONObject(json);
                    activity.showToast(obj.getString("message"));
                    activity.codeEdit.requestFocus();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (2 == requestCode) {
            // 上传数据
            String json = result.getJson().toString();
            try {
                if (!TextUtils.isEmpty(json)) {
                    JSONObject obj = new JSONObject(json);
                    // Only a reply whose code field is the text 200 closes the screen; any other
                    // code leaves it open and shows nothing.
                    if ("200".equals(obj.getString("code"))) {
                        activity.finish();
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
        // 如果返回的是token验证错误
        if (result.getStatus() == 4002) {
            activity.showToast(activity.getString(R.string.token_error));
            Intent intent = new Intent("com.tormeno.android.activity.EXIT");
            activity.sendBroadcast(intent);
        } else {
            activity.showToast(result.getMessage());
            // Statuses below -9990 also send the ERROR broadcast after the message is shown.
            if (result.getStatus() < -9990) {
                Intent intent = new Intent("com.tormeno.android.activity.ERROR");
                activity.sendBroadcast(intent);
            }
        }
    }
}
