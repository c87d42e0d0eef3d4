/*
 * Receives the reply to the order-info request made by WXPayEntryActivity. Both outcomes first
 * dismiss the progress dialog the request opened. On success, the reply's data string is parsed
 * with Gson into the activity's order field, and showOrderDetail then renders it. On failure, the
 * server message goes to the fail layout.
 */
package com.tormeno.android.wxapi;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.OrderBean;

import org.json.JSONException;

class OrderInfoCallback implements ResultCallback {

    final WXPayEntryActivity activity;

    OrderInfoCallback(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(int state, ApiResult<T> result) {
        activity.dismissProgressDialog();
        try {
            // A reply without a data key throws JSONException, which is only logged. In that case,
            // as with an empty value, the screen shows neither the success nor the fail layout.
            String ret = result.getJson().getString("data");
            if (!TextUtils.isEmpty(ret)) {
                Gson gson = new Gson();
                activity.order = gson.fromJson(ret, OrderBean.class);
                activity.showOrderDetail();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> void onFailure(int state, ApiResult<T> result) {
        activity.dismissProgressDialog();
        // Code 1 makes showPayResult put this message text into the result view as it is.
        activity.showPayResult(1, result.getMessage());
    }
}
