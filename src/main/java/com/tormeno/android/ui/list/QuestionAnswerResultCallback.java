/*
 * Receives the content request for QuestionAnswerActivity. On success, if statusCode matches
 * requestType, it passes the response's data string to loadContent. On failure, it shows the token
 * error or the server message and broadcasts EXIT or ERROR.
 */
package com.tormeno.android.ui.list;

import android.content.Intent;

import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class QuestionAnswerResultCallback implements ResultCallback {// 查询结果
    final QuestionAnswerActivity activity;

    QuestionAnswerResultCallback(QuestionAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(int statusCode, ApiResult<T> apiResult) {
        activity.dismissProgressDialog();
        JSONObject response = apiResult.getJson();
        String json;
        try {
            // Responses for any other request code only dismiss the progress dialog.
            if (statusCode == activity.requestType) {
                // 请求
                json = response.getString("data");
                activity.loadContent(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> void onFailure(int statusCode, ApiResult<T> apiResult) {
        activity.dismissProgressDialog();
        // Status 4002 broadcasts EXIT. Otherwise the message is shown, and statuses below -9990,
        // such as -9999, also broadcast ERROR.
        if (apiResult.getStatus() == 4002) {
            activity.showToast(activity.getString(R.string.token_error));
            Intent intent = new Intent("com.tormeno.android.activity.EXIT");
            activity.sendBroadcast(intent);
        } else {
            activity.showToast(apiResult.getMessage());
            if (apiResult.getStatus() < -9990) {
                Intent intent = new Intent("com.tormeno.android.activity.ERROR");
                activity.sendBroadcast(intent);
            }
        }
    }
}
