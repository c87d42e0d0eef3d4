/*
 * Drives the refund review screen through two chained requests. The order info reply fills in the
 * refund amount and then triggers the refund check log request. The log reply is parsed into a
 * list of checks, which updates the progress display. The activity's orderInfoRequest and
 * refundLogRequest fields tell the replies apart, so the log is requested only after order info
 * has loaded.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.OrderBean;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class RefundReviewCallback implements ResultCallback {
    final RefundReviewActivity activity;

    RefundReviewCallback(RefundReviewActivity activity) {
        this.activity=activity;
    }

    @Override
    public <T> void onSuccess(int requestType, ApiResult<T> result) {
        activity.dismissProgressDialog();
        JSONObject json = result.getJson();
        try {
            if (requestType == activity.orderInfoRequest) {
                String data = json.getString("data");
                // An empty data string skips parsing and the log request, so the progress display
                // is not updated by this reply.
                if (!TextUtils.isEmpty(data)) {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    activity.orderBean = gson.fromJson(data, OrderBean.class);
                    // The amount text is the yuan2 string resource followed by the actual refund
                    // amount from the order's refund record.
                    activity.refundMoneyText.setText(activity.getString(R.string.yuan2) + activity.orderBean.getOrderRefund().getActualRefundAmount());
                    activity.requestRefundCheckLog();
                }
            } else if (requestType == activity.refundLogRequest) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                // The check list sits under data.list. The type token supplies the List of
                // RefundCheck type that Gson needs, because a plain class literal cannot carry the
                // element type.
                String data = json.getJSONObject("data").getString("list");
                Type listType = new RefundCheckListTypeToken(this).getType();
                activity.refundChecks =  gson.fromJson(data, listType);
                activity. updateRefundProgress();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> void onFailure(int requestType, ApiResult<T> result) {
        activity.dismissProgressDialog();
        Log.e("tag", result.getMessage());
        // Status 4002 broadcasts EXIT without the server message. Other failures toast, and also
        // broadcast ERROR when the status is below -9990.
        if (result.getStatus() == 4002) {
            activity.  showToast(activity.getString(R.string.token_error));
            activity.sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
        } else {
            activity.showToast(result.getMessage());
            if (result.getStatus() < -9990) {
                activity.sendBroadcast(new Intent("com.tormeno.android.activity.ERROR"));
            }
        }

    }
}
