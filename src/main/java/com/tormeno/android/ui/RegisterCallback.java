/*
 * Handles replies for the registration screen. A successful request of type 2 moves on to the
 * name-setting step. A failure dismisses the progress dialog and shows the server message, except
 * for status 4002, which shows the token_error text and broadcasts EXIT. Statuses below -9990 also
 * broadcast ERROR.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCallback implements ResultCallback {
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity=activity;
    }

    @Override
    public <T> void onSuccess(int requestType, ApiResult<T> result) {
        activity.dismissProgressDialog();

        // Only type 2 is handled, so success replies of other types just close the progress
        // dialog.
        if (2 == requestType) {
            String response = result.getJson().toString();
            try {
                if (TextUtils.isEmpty(response))
                    return;
                // The reply text is parsed again before the step advances; a JSONException here
                // stops the move to the next step.
                JSONObject jsonObj = new JSONObject(response);
                activity.goToRegisterToName();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public <T> void onFailure(int requestType, ApiResult<T> result) {
        activity.dismissProgressDialog();
        if (result.getStatus() == 4002) {
            activity .showToast(activity.getString(R.string.token_error));
            activity.sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
        } else if (result.getStatus() < -9990) {
            activity.showToast(result.getMessage());
            activity.sendBroadcast(new Intent("com.tormeno.android.activity.ERROR"));
        } else {
            activity.showToast(result.getMessage());
        }

    }

}
