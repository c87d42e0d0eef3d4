/*
 * Handles the server reply to a bill query for BillQueryActivity. On success it reads data.pager
 * and data.list from the JSON with Gson, stores them in the activity's pager and bills, and
 * rebuilds the list adapter and the count text. On failure it shows a toast and may broadcast an
 * exit or error action. Both paths first dismiss the progress dialog and end the pull-to-refresh
 * state.
 */
package com.tormeno.android.ui.list;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.BillBean;
import com.tormeno.android.bean.Pager;
import com.tormeno.android.ui.adapter.BillAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class BillQueryCallback implements ResultCallback {
    
    final BillQueryActivity activity;
    
    BillQueryCallback(final BillQueryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public <T> void onSuccess(final int httpMethod, final ApiResult<T> result) {
        activity.dismissProgressDialog();
        activity.listView.onRefreshComplete();
        
        JSONObject json = result.getJson();
        try {
            Gson gson = new Gson();
            // A reply without a data object is treated as a server message and shown as a long
            // toast.
            if (json.has("data")) {
                String pagerStr = json.getJSONObject("data").getString("pager");
                activity.pager = gson.fromJson(pagerStr, Pager.class);
                String listStr = json.getJSONObject("data").getString("list");
                // Gson needs the full generic type List<BillBean>, which BillListToken captures.
                Type listType = new BillListToken(this).getType();
                ArrayList<BillBean> list = gson.fromJson(listStr, listType);
                if (activity.bills != null) {
                    // Only httpMethod 1 appends to the bills already shown; any other value
                    // replaces them with this page.
                    if (httpMethod != 1) {
                        activity.bills.clear();
                    }
                    activity.bills.addAll(list);
                    activity.adapter = new BillAdapter(activity,
                            activity.bills);
                    // Shows the lastCount text, then the number of bills now held, then the bi
                    // text.
                    activity.lastCountView.setText(activity
                            .getString(R.string.lastCount)
                            + activity.bills.size()
                            + activity.getString(R.string.bi));
                    activity.adapter.setBills(activity.bills);
                    activity.listView.setAdapter(activity.adapter);
                }
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
            } else {
                String message = json.getString("message");
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A JSON error is only printed; any activity fields already assigned above stay
            // assigned.
            e.printStackTrace();
        }
    }
    
    @Override
    public <T> void onFailure(final int httpMethod, final ApiResult<T> result) {
        activity.dismissProgressDialog();
        activity.listView.onRefreshComplete();
        // Status 4002 shows token_error and sends the EXIT broadcast; any other status shows the
        // server message instead.
        if (result.getStatus() == 4002) {
            activity.showToast(activity.getString(R.string.token_error));
            Intent intent = new Intent(
                    "com.tormeno.android.activity.EXIT");
            activity.sendBroadcast(intent);
        } else {
            activity.showToast(result.getMessage());
            // Example: status -9991 also sends the ERROR broadcast, while -9990 does not.
            if (result.getStatus() < -9990) {
                Intent intent = new Intent(
                        "com.tormeno.android.activity.ERROR");
                activity.sendBroadcast(intent);
            }
        }
    }
}
