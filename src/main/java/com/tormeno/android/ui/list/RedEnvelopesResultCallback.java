/*
 * Appends a page of red envelopes to RedEnvelopesActivity. On success, it reads the pager and list
 * from the response's data object with Gson and stores the pager. It adds the envelopes to
 * envelopeList and re-marks as selected every envelope whose id is in envelopeMap, so choices
 * survive paging. Both paths end the list view's loading state. On failure, it shows the token
 * error or the server message and broadcasts EXIT or ERROR.
 */
package com.tormeno.android.ui.list;

import android.content.Intent;

import com.google.gson.Gson;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.Pager;
import com.tormeno.android.bean.RedEnvelopes;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

//红包查询结果
class RedEnvelopesResultCallback implements ResultCallback {
    final RedEnvelopesActivity activity;

    RedEnvelopesResultCallback(RedEnvelopesActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(int statusCode, ApiResult<T> result) {
        activity.dismissProgressDialog();
        JSONObject response = result.getJson();
        // Loading is finished before parsing, so a JSON error still ends the loading state.
        activity.listView.finishLoading();
        try {
            // 分页
            Gson gson = new Gson();
            String pagerjson = response.getJSONObject("data").getString("pager");
            Pager pager = gson.fromJson(pagerjson, Pager.class);
            activity.setPager(pager);
            // 红包列表
            String envelopeStr = response.getJSONObject("data").getString("list");
            Type type = new RedEnvelopesListToken(this).getType();
            ArrayList<RedEnvelopes> list = gson.fromJson(envelopeStr, type);
            // addAll appends, so pages accumulate in envelopeList.
            activity.envelopeList.addAll(list);
            if (activity.envelopeList.size() > 0) {
                // The whole list is checked again, not just the new page. An id held in
                // envelopeMap is marked wherever it appears.
                for (RedEnvelopes bean : activity.envelopeList) {
                    if (activity.envelopeMap.containsKey(bean.getId())) {
                        bean.setSelect(true);
                    }
                }
            }
            // A null adapter is skipped.
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> void onFailure(int statusCode, ApiResult<T> result) {
        activity.dismissProgressDialog();
        activity.listView.finishLoading();
        // A null result only dismisses the dialog and ends loading.
        if (result != null) {
            if (result.getStatus() == 4002) {
                activity.showToast(activity.getString(R.string.token_error));
                Intent intent = new Intent("com.tormeno.android.activity.EXIT");
                activity.sendBroadcast(intent);
            } else {
                activity.showToast(result.getMessage());
                if (result.getStatus() < -9990) {
                    Intent intent = new Intent("com.tormeno.android.activity.ERROR");
                    activity.sendBroadcast(intent);
                }
            }
        }
    }
}
