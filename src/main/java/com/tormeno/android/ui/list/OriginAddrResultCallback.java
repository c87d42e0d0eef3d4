/*
 * Receives the region query result for OriginAddrActivity. On success, it parses the response's
 * data string into a list of AreaRegion with Gson, stores it for the level and posts a list
 * refresh. On failure, it shows a toast and broadcasts an EXIT or ERROR intent depending on the
 * status.
 */
package com.tormeno.android.ui.list;

import android.content.Intent;

import com.google.gson.Gson;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

// 查询地区信息
class OriginAddrResultCallback implements ResultCallback {
    final OriginAddrActivity activity;

    OriginAddrResultCallback(OriginAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(int statusCode, ApiResult<T> apiResult) {
        activity.dismissProgressDialog();
        String json = null;
        JSONObject response = apiResult.getJson();
        try {
            json = response.getString("data");
            Gson gson = new Gson();
            Type type = new OriginAddrRegionListToken(this).getType();
            // The statusCode argument becomes the new regionLevel, and the list is stored under
            // that level.
            activity.regionLevel = statusCode;
            activity.setRegionList(activity.regionLevel, gson.fromJson(json, type));
            activity.postRefresh();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> void onFailure(int statusCode, ApiResult<T> apiResult) {
        activity.dismissProgressDialog();
        // Status 4002 shows the token error and broadcasts EXIT. Otherwise the server message is
        // shown, and statuses below -9990 also broadcast ERROR.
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
