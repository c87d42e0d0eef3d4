/*
 * Handles the two server replies for the refund screen, each of which first dismisses the progress
 * dialog. An apply reply is parsed into the activity's refundInfo and shown. A confirm reply opens
 * the review screen for the same order and closes this one. Replies are told apart by comparing
 * the request type with the activity's applyType and confirmType fields.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.util.Log;

import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.RefundOrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

class RefundOrderCallback implements ResultCallback {
    final RefundActivity activity;

    RefundOrderCallback(RefundActivity activity) {
        this.activity=activity;
    }

    @Override
    public <T> void onSuccess(int requestType, ApiResult<T> result) {
        activity.dismissProgressDialog();
        JSONObject json = result.getJson();
        try {
            // The reply's "data" field holds the refund info as a JSON string, which Gson maps
            // onto RefundOrderInfo. Details are shown only when this yields a non-null object.
            if (requestType == activity.applyType) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                String data = json.getString("data");
                activity.refundInfo = gson.fromJson(data, RefundOrderInfo.class);
                if(activity.refundInfo!=null){
                    activity. showRefundDetails();
                }

            } else if (requestType == activity.confirmType) {
                Log.d("RefundActivity", json.getString("message"));
                Intent intent = new Intent();
                // orderNo is passed on so the review screen can load the same order.
                intent.putExtra("orderNo", activity.orderNo);
                intent.setClass(activity, RefundReviewActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (JSONException e) {
            // A missing "data" or "message" key ends handling here with only a stack trace, and
            // the screen stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    public <T> void onFailure(int requestType, ApiResult<T> result) {
        activity.dismissProgressDialog();
        // Status 4002 broadcasts EXIT, and other failures with a status below -9990 broadcast
        // ERROR. The server message is shown in every case.
        if (result.getStatus() == 4002) {
            activity.showToast(activity.getString(R.string.token_error));
            activity.sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
        } else if (result.getStatus() < -9990) {
            activity.sendBroadcast(new Intent("com.tormeno.android.activity.ERROR"));
        }
        activity.showToast(result.getMessage());
    }
}
