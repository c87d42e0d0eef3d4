/*
 * Handles the password update results for PasswordUpdateActivity. A success for updateRequest
 * shows the server message, opens LoginActivity and finishes the screen. A failure shows the
 * server message, except that status 4002 shows token_error and broadcasts EXIT.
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

class PasswordUpdateCallback implements ResultCallback {
    final PasswordUpdateActivity activity;

    PasswordUpdateCallback(PasswordUpdateActivity passwordupdateactivity) {
        this.activity = passwordupdateactivity;
    }

    @Override
    public <T> void onSuccess(int requestCode, ApiResult<T> apiResult) {
        activity.dismissProgressDialog();
        // Only the result whose request code equals updateRequest is handled.
        if (activity.updateRequest == requestCode) {
            // The body is turned into a string and parsed again to read message. A missing message
            // key throws JSONException before LoginActivity starts, so the screen stays open.
            String jsonString = apiResult.getJson().toString();
            // Logs the whole response body at error level under the tag "tag".
            Log.e("tag", apiResult.getJson().toString());
            try {
                if (!TextUtils.isEmpty(jsonString)) {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    activity.showToast(jsonObject.getString("message"));
                    Intent intent = new Intent();
                    intent.setClass(activity, LoginActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public <T> void onFailure(int requestCode, ApiResult<T> apiResult) {
        activity.dismissProgressDialog();
        // Status 4002 shows token_error in place of the server message. Every other status shows
        // the server message, and a status below -9990 also broadcasts ERROR.
        if (apiResult.getStatus() == 4002) {
            activity.showToast(activity.getString(R.string.token_error));
            activity.sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
        } else {
            activity.showToast(apiResult.getMessage());
            if (apiResult.getStatus() < -9990) {
                activity.sendBroadcast(new Intent("com.tormeno.android.activity.ERROR"));
            }
        }
    }

}
