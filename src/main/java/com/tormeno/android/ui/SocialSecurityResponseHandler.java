/*
 * Handles SocialSecurityActivity's three API requests by request code. Code 0 parses data into a
 * string map and fills the monthly, fee and total views. Code 2 reads estimatedTime and asks the
 * activity to show a payment confirmation. Code 1 treats data as an order number and moves to
 * BillPaymentActivity. A success with empty data only closes the progress dialog. Failures reset
 * submitting for codes 1 and 2, then report the error, broadcasting EXIT or ERROR by status.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.tormeno.android.BillPaymentActivity;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class SocialSecurityResponseHandler implements ResultCallback {

	final SocialSecurityActivity activity;

	SocialSecurityResponseHandler(SocialSecurityActivity activity) {
		this.activity = activity;
	}

	@Override
	public <T> void onSuccess(int requestCode, ApiResult<T> result) {
		activity.dismissProgressDialog();
		JSONObject json = result.getJson();
		try {
			String dataStr = json.getString("data");
			if (!TextUtils.isEmpty(dataStr)) {
				if (requestCode == 0) {
					Gson gson = new Gson();
					Type type = new LinkedHashMapTypeToken(this).getType();
					activity.securityMap = gson.fromJson(dataStr, type);
					if(activity.securityMap!=null){
						activity.payOneMonthView.setText(activity.securityMap.get("payEveryMonthAmount"));
						// The service fee is the per-month baseCounterFee times activity.months;
						// "12.5" over 3 months gives 37.5, shown through String.valueOf.
						Float serviceSum = Float.valueOf(activity.securityMap.get("baseCounterFee"))*activity.months;
						activity.serviceFeeView.setText(String.valueOf(serviceSum));
						activity.payAllAmount = activity.securityMap.get("payAllAmount");
						activity.sumView.setText(activity.payAllAmount);
						activity.payTotalAmount = activity.securityMap.get("payTotalAmount");
						activity.totalSumView.setText(activity.payTotalAmount);
						//设置默认收入 
						if(!activity.orderChecked){
							activity.monthlyIncome = Float.valueOf(activity.securityMap.get("lowEndowment"));
							activity.incomeInput.setText(activity.securityMap.get("lowEndowment"));
							activity.incomeInput.setHint(activity.securityMap.get("lowEndowment"));
							/**
							 * 默认最低收入选中
							 */
							activity.orderChecked = !activity.orderChecked;
						}
						// The coupon amount is filled in only when a coupon is selected; otherwise
						// redView and yuanView keep their current state.
						if (activity.selectedCoupon != null) {
							activity.redView.setText(activity.securityMap.get("payCouponAmount"));
							activity.yuanView.setVisibility(View.VISIBLE);
						} 
					}
				} else if (requestCode == 2) {
					// Data is re-read and parsed as a JSON object. A data string that is not an
					// object throws JSONException, which is caught below and only logged.
					String dataString = json.getString("data");
					if (!TextUtils.isEmpty(dataString)) {
						JSONObject jsonObj = new JSONObject(dataString);
						String estimatedTime = jsonObj.getString("estimatedTime");
						activity.showPayConfirm(estimatedTime);
					}
				} else if (requestCode == 1) {
					Intent intent = new Intent();
					// For request 1 the whole data string is the order number, passed on as the
					// "orderNo" extra.
					intent.putExtra("orderNo", dataStr);
					intent.setClass(activity, BillPaymentActivity.class);
					activity.startActivity(intent);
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
		// A failed submit (check 2 or order 1) clears submitting; a failed calculation leaves it.
		if(requestCode == 1 || requestCode == 2){
			activity.submitting = false;
		}
		if(result!=null){
			// Status 4002 broadcasts EXIT. Statuses 400 and others only toast the message, and
			// ERROR is broadcast only below -9990, so -9995 sends it but -9990 does not.
			if(result.getStatus() == 4002){
				activity.showToast(activity.getString(R.string.token_error));				
				Intent sendIntent =  new Intent("com.tormeno.android.activity.EXIT");
				activity.sendBroadcast(sendIntent);
			}else if(result.getStatus() ==400){
				activity.showToast(result.getMessage());
			} else{
				activity.showToast(result.getMessage());
				if(result.getStatus() < -9990){
					Intent sendIntent =  new Intent("com.tormeno.android.activity.ERROR");
					activity.sendBroadcast(sendIntent);
				}
			}
		}
	}

}
