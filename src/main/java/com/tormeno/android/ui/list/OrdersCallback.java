/*
 * Handles the server reply to an orders request for OrdersActivity, ending the progress dialog,
 * refresh and load-more states on both paths. On success with httpMethod 0 it reads data.pager and
 * data.list with Gson, hands the pager to the activity and merges the page into orders. Other
 * httpMethod values leave the list untouched.
 */
package com.tormeno.android.ui.list;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.OrderBean;
import com.tormeno.android.bean.Pager;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class OrdersCallback implements ResultCallback {

	final OrdersActivity activity;

	OrdersCallback(final OrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public <T> void onSuccess(final int httpMethod, final ApiResult<T> result) {
		activity.dismissProgressDialog();
		activity.listView.onRefreshComplete();
		activity.listView.onLoadMoreComplete();
		
		try {
			JSONObject json = result.getJson();
			if (httpMethod == 0) {
				Gson gson = new Gson();
				String pagerStr = json.getJSONObject("data").getString("pager");
				Pager pager = gson.fromJson(pagerStr, Pager.class);
				activity.setPager(pager);
				
				String listStr = json.getJSONObject("data").getString("list");
				// OrderListToken captures the generic List<OrderBean> type that Gson needs.
				Type listType = new OrderListToken(this).getType();
				ArrayList<OrderBean> list = gson.fromJson(listStr, listType);
				
				// A page's rows replace those it had, so a page asked for again (onPause steps back
				// one page) shows each order once. An empty page shows noDataLayout and keeps earlier rows.
				if (list.size() == 0) {
					activity.noDataLayout.setVisibility(View.VISIBLE);
				} else {
					activity.noDataLayout.setVisibility(View.GONE);
					// Example: page 3 of size 10 with 25 rows held clears rows 20 to 24, then
					// appends the new page. With 15 rows held, min sets the start to 15, so
					// nothing is cleared.
					activity.orders.subList(Math.min(activity.orders.size(), (pager.getPageNumber() - 1) * pager.getPageSize()), activity.orders.size()).clear();
					activity.orders.addAll(list);
					activity.adapter.notifyDataSetChanged();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public <T> void onFailure(final int httpMethod, final ApiResult<T> result) {
		activity.dismissProgressDialog();
		activity.listView.onRefreshComplete();
		activity.listView.onLoadMoreComplete();
		if (result != null) {
			// Status 4002 shows token_error and sends EXIT. Otherwise the server message is shown,
			// and a status below -9990, such as -9991, also sends ERROR.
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
