/*
 * Handles API responses for MsgInfoActivity. On success it hides the progress dialog and, for the
 * detail request only, parses the "data" field with Gson into the activity's messageInfo before
 * asking the activity to show it. On failure it hides the dialog; status 4002 shows a token error
 * and broadcasts EXIT, and any other non-null result shows the server's message.
 */
package com.tormeno.android.xgmessage;

import android.content.Intent;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.MessageInfo;

import org.json.JSONException;
import org.json.JSONObject;

class MsgInfoCallback  implements ResultCallback {

    final MsgInfoActivity activity;

    MsgInfoCallback(MsgInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(int requestCode, ApiResult<T> result) {
        activity.dismissProgressDialog();
        JSONObject jsonObject = result.getJson();
        try {
            // Responses for any other request code do nothing beyond closing the dialog. A missing
            // "data" key or malformed JSON is only printed, and messageInfo stays as it was.
            if(requestCode == activity.detailRequestCode){
                String data = jsonObject.getString("data");
                Gson gson = new Gson();
                activity.messageInfo = gson.fromJson(data, MessageInfo.class);
                activity.showMessage();
            }
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> void onFailure(int requestCode, ApiResult<T> result) {
        activity.dismissProgressDialog();
        if (result != null) {
            // 4002 returns early, so the generic message toast and the ERROR broadcast are both
            // skipped.
            if (result.getStatus() == 4002) {
                activity.showToast(activity.getString(R.string.token_error));
                activity.sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
                return;
            }
            activity.showToast(result.getMessage());
            // ERROR is broadcast only for request errors (below -9000); a null result shows nothing
            // at all.
            if (result.getStatus() < -9000) {
                activity.sendBroadcast(new Intent("com.tormeno.android.activity.ERROR"));
            }
        }
    }
}
