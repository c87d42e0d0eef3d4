/*
 * Receives API responses for MyAccountActivity and routes them by request code. The
 * viewCountRequest result updates the message badge. The shareRequest result is parsed into
 * ShareInfo with Gson and then signals the activity's handler. Both outcomes dismiss the progress
 * dialog first, and failures map the status to a toast, an EXIT broadcast or an ERROR broadcast.
 */
package com.tormeno.android.ui;

import android.content.Intent;

import com.google.gson.Gson;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.ShareInfo;

import org.json.JSONException;
import org.json.JSONObject;

class MyAccountCallback implements ResultCallback {
    final MyAccountActivity activity;

    MyAccountCallback(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public <T> void onSuccess(int requestCode, ApiResult<T> apiResult) {
        this.activity.dismissProgressDialog();

        try {
            JSONObject json = apiResult.getJson();
            if (requestCode == this.activity.viewCountRequest) {
                // Reads data as an int; a missing or non-numeric field throws JSONException, which
                // is only printed, so the badge keeps its old value.
                int count = json.getInt("data");
                this.activity.setMessageBadge(count);
            } else if (requestCode == this.activity.shareRequest) {
                String data = json.getString("data");
                Gson gson = new Gson();
                this.activity.shareInfo = gson.fromJson(data, ShareInfo.class);
                // Message 0 is sent only after shareInfo is assigned, so the handler can read the
                // parsed object.
                this.activity.handler.sendEmptyMessage(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public <T> void onFailure(int requestCode, ApiResult<T> result) {
        this.activity.dismissProgressDialog();
        // A null result only dismisses the dialog. Status 4002 shows token_error and broadcasts
        // EXIT, a status below -9990 broadcasts ERROR without a toast, and any other status shows
        // the server message.
        if(result != null) {
            if(result.getStatus() == 4002) {
                this.activity.showToast(this.activity.getString(R.string.token_error));
                this.activity.sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
            } else if(result.getStatus() < -9990) {
                this.activity.sendBroadcast(new Intent("com.tormeno.android.activity.ERROR"));
            } else {
                this.activity.showToast(result.getMessage());
            }
        }

    }

}
