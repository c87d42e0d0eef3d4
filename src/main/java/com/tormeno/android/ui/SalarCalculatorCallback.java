/*
 * Parses the data string of a calculation reply into a String-to-String map with Gson. The map is
 * stored in the activity's securityMap and shown with showTaxDetails. The request type is not
 * checked, so every successful reply is handled this way. Failures toast the server message and
 * broadcast ERROR for statuses below -9990, while status 4002 shows the token_error text and
 * broadcasts EXIT.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class SalarCalculatorCallback implements ResultCallback {
    final SalarCalculatorActivity activity;

    SalarCalculatorCallback(SalarCalculatorActivity activity) {
        this.activity=activity;
    }

    @Override
    public <T> void onSuccess(int requestType, ApiResult<T> result) {
        activity.dismissProgressDialog();
        JSONObject json = result.getJson();
        try {
            String data = json.getString("data");
            // An empty data string leaves the previous map and display unchanged.
            if (!TextUtils.isEmpty(data)) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                // The type token carries HashMap of String to String so that Gson builds that map;
                // the cast that follows is unchecked.
                Type type = new SalarCalculatorMapTypeToken(this).getType();
                activity.securityMap = (HashMap<String, String>) gson.fromJson(data, type);
                activity. showTaxDetails(activity. securityMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> void onFailure(int requestType, ApiResult<T> result) {
        activity.dismissProgressDialog();
        if (result.getStatus() == 4002) {
            activity. showToast(activity.getString(R.string.token_error));
            activity.    sendBroadcast(new android.content.Intent("com.tormeno.android.activity.EXIT"));
        } else {
            activity. showToast(result.getMessage());
            if (result.getStatus() < -9990) {
                activity.  sendBroadcast(new Intent("com.tormeno.android.activity.ERROR"));
            }
        }
    }
}
