/*
 * Handles the region query for PayAreaActivity. On success with status code 0, it reads data and
 * then its list field as JSON and deserializes the list into regionList with Gson. It marks the
 * region whose code equals regionCode as checked and selected, and installs a new AreaCheckAdapter
 * on the list view. On failure, it shows the token error or the server message and broadcasts EXIT
 * or ERROR depending on the status.
 */
package com.tormeno.android.ui.list;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.AreaRegion;
import com.tormeno.android.ui.adapter.AreaCheckAdapter;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

// 查询结果
class PayAreaResultCallback implements ResultCallback {
    final PayAreaActivity activity;

    PayAreaResultCallback(PayAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(int statusCode, ApiResult<T> apiResult) {
        activity.dismissProgressDialog();
        // Any other status code only dismisses the dialog.
        if (statusCode == 0) {
            String json = null;
            String jsonlist = null;
            JSONObject response = apiResult.getJson();
            try {
                json = response.getString("data");
                // data arrives as a string holding a JSON object, so it is parsed a second time to
                // reach list.
                JSONObject data = new JSONObject(json);
                jsonlist = data.getString("list");
                Type type = new PayAreaRegionListToken(this).getType();
                Gson gson = new Gson();
                activity.regionList = gson.fromJson(jsonlist, type);
                if (activity.regionList != null && activity.regionList.size() > 0) {
                    for (int i = 0; i < activity.regionList.size(); i++) {
                        AreaRegion region = activity.regionList.get(i);
                        // With no regionCode, every iteration is skipped and nothing is
                        // preselected.
                        if (TextUtils.isEmpty(activity.regionCode)) {
                            continue;
                        }
                        if (region.getRegion_code().equals(activity.regionCode)) {
                            region.isCheck = true;
                            activity.selectedRegion = region;
                            // Removing and reinserting at index i keeps the same position, so the
                            // list's order and size are unchanged.
                            activity.regionList.remove(i);
                            activity.regionList.add(i, region);
                        }
                    }
                    // The adapter is created only for a non-empty list. A null or empty result
                    // leaves the list view's previous adapter in place.
                    activity.regionAdapter = new AreaCheckAdapter(activity, activity.regionList);
                    activity.listView.setAdapter(activity.regionAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public <T> void onFailure(int statusCode, ApiResult<T> apiResult) {
        activity.dismissProgressDialog();
        // A null result only dismisses the dialog.
        if (apiResult != null) {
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
}
