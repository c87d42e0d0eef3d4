/*
 * Handles replies on the code entry screen, and every reply first dismisses the progress dialog.
 * Type 1 starts the SMS timer, shows the server message and moves focus to the code field. Type 2
 * moves on to the name-setting step. Failures toast the server message, except status 4002, which
 * shows the token_error text and broadcasts EXIT.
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

class RegisterYzmCallback implements ResultCallback{
    final RegisterYZMActivity activity;

    RegisterYzmCallback(RegisterYZMActivity activity) {
        this.activity=activity;
    }

    @Override
    public <T> void onSuccess(int requestType, ApiResult<T> result) {
        activity. dismissProgressDialog();
        if (1 == requestType) {
            // The timer starts before the reply is parsed, so it runs even if reading the message
            // fails.
            activity. smsTimer.start();
            String response = result.getJson().toString();
            Log.e("tag",result.getJson().toString());
            try {
                if (TextUtils.isEmpty(response))
                    return;
                JSONObject jsonObj = new JSONObject(response);
                activity.showToast(jsonObj.getString("message"));
                activity.codeEdit.requestFocus();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (2 == requestType) {
            String response = result.getJson().toString();
            try {
                if (TextUtils.isEmpty(response))
                    return;
                // As with type 1, the reply text is parsed again before moving on, and a
                // JSONException stops the move.
                JSONObject jsonObj = new JSONObject(response);
                activity.  goToRegisterToName();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public <T> void onFailure(int requestType, ApiResult<T> result) {
        activity. dismissProgressDialog();
        if (result.getStatus() == 4002) {
            activity.  showToast(activity.getString(R.string.token_error));
            activity. sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
        } else if (result.getStatus() == -9995) {
            activity.showToast(result.getMessage());
        } else {
            activity. showToast(result.getMessage());
        }
    }

}
