/*
 * Handles the replies to BankPayActivity's API requests. A success for the activity's own
 * requestCode parses data.list into OrderBean objects with Gson. An empty list shows a toast;
 * otherwise the first order opens OrderDetailsActivity and this activity finishes. Every failure
 * dismisses the progress dialog and toasts. Status 4002 also broadcasts EXIT and statuses below
 * -9990 broadcast ERROR, the actions BaseActivityReceiver reacts to.
 */
package com.tormeno.android.ui;

import android.content.Intent;

import com.google.gson.Gson;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.OrderBean;

import org.json.JSONException;
import org.json.JSONObject;

class BankPayResponseHandler implements ResultCallback {

	final BankPayActivity activity;

	BankPayResponseHandler(BankPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public <T> void onSuccess(int requestCode, ApiResult<T> result) {
		activity.dismissProgressDialog();
		JSONObject object = result.getJson();
		try {
			// For a success with any other request code, the reply is ignored once the dialog is
			// closed.
			if (requestCode == activity.requestCode) {
				Gson gson = new Gson();
				String orderListStr = object.getJSONObject("data").getString("list");
				// The TypeToken subclass keeps the generic List<OrderBean> type at runtime, which
				// Gson needs to build OrderBean elements instead of plain maps.
				java.lang.reflect.Type type = new OrderBeanListTypeToken(this).getType();
				java.util.ArrayList<OrderBean> data = gson.fromJson(orderListStr, type);
				if(data.size() == 0){
					activity.showToast(activity.getString(R.string.no_unfilled_order));
				}else if(data.size() >0){
					//跳转到订单详情页面
					Intent intent = new Intent();
					intent.putExtra("type", "unfill");
					intent.putExtra("backPage", 0);
					// Only the first order is passed on; a list of three orders opens the details
					// for data.get(0) alone.
					intent.putExtra("orderBean", data.get(0));
					intent.setClass(activity, OrderDetailsActivity.class);
					activity.startActivity(intent);
					// Finishing after startActivity takes the pay screen off the back stack, so
					// Back from the details screen does not return here.
					activity.finish();
				}	
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public <T> void onFailure(int requestCode, ApiResult<T> result) {
		activity.dismissProgressDialog();
		// For example, status -9995 takes the second branch and -9990 takes the plain toast
		// branch.
		if (result.getStatus() == 4002) {
			activity.showToast(activity.getString(R.string.token_error));
			Intent sendIntent = new Intent("com.tormeno.android.activity.EXIT");
			activity.sendBroadcast(sendIntent);
		} else if (result.getStatus() < -9990) {
			activity.showToast(result.getMessage());
			Intent sendIntent = new Intent("com.tormeno.android.activity.ERROR");
			activity.sendBroadcast(sendIntent);
		} else {
			activity.showToast(result.getMessage());
		}
	}

}
