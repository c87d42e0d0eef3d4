/*
 * Receives every network response for BillPaymentActivity and branches on the request code. The
 * pay config fills payTypes and posts PayHandler message 3. Apply-pay starts bank, Alipay or
 * WeChat payment according to payType. Order info rebuilds order and redraws the summary, and the
 * pay notice opens WXPayEntryActivity. Failures show the server message, with extra handling for
 * status 4002 and for very negative statuses.
 */
package com.tormeno.android;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.OrderBean;
import com.tormeno.android.bean.PayTypeInfo;
import com.tormeno.android.ui.BankPayActivity;
import com.tormeno.android.wxapi.WXPayEntryActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class PayCallback implements ResultCallback {

	final BillPaymentActivity activity;
	PayCallback(BillPaymentActivity outerActivity) {
		
		this.activity = outerActivity;
	}

	@Override
	public <T> void onSuccess(int requestCode, ApiResult<T> apiResult) {
		
		activity.dismissProgressDialog();

		JSONObject json = apiResult.getJson();

		try {
			if (requestCode == activity.payConfigRequest) {
				String data = json.getString("data");

				com.google.gson.Gson gson = new com.google.gson.Gson();
				// The TypeToken subclass keeps the List<PayTypeInfo> element type, which Gson
				// needs to build PayTypeInfo objects rather than generic maps.
				Type listType = new PayTypeListType(this).getType();
				activity.payTypes = (ArrayList<PayTypeInfo>) gson.fromJson(data, listType);
				
				// The row update is posted to the handler instead of being done here; message 3
				// sets which rows are visible.
				activity.handler.sendEmptyMessage(3);
				
			}else if (requestCode == activity.applyPayRequest) {

				// Bank payment (payType 4) opens BankPayActivity with the actual amount and
				// finishes this screen. Execution then still continues into the data check below.
				if (4 == activity.payType) {

					Intent intent = new Intent();
					intent.putExtra("back", 0);
					intent.putExtra("priceCount", String.valueOf(activity.order
							.getOrderDetails().getActualPaymentAmount()));
					intent.setClass(activity, BankPayActivity.class);
					activity.startActivity(intent);
					activity.finish();
				}

				// A non-empty data string is the payment payload: JSON with payUrl for Alipay, or
				// the PayReq fields for WeChat.
				String data = json.getString("data");
				if (!TextUtils.isEmpty(data)) {

					if (1 == activity.payType) {
						activity.startAlipay(data);
					} else if (3 == activity.payType) {
						activity.startWechatPay(data);
					}
				}
			} else if (requestCode == activity.orderInfoRequest) {

				String data = json.getString("data");
				if (!TextUtils.isEmpty(data)) {

					com.google.gson.Gson gson = new com.google.gson.Gson();
					activity.order = gson.fromJson(data,
							OrderBean.class);

					activity.showOrderInfo();
				}
			} else if (requestCode == activity.payNoticeRequest) {

				// The notice result is not inspected. Any success opens the result screen with an
				// empty failure description.
				Intent intent = new Intent();
				intent.putExtra("orderNo", activity.orderNo);
				intent.putExtra("payFailDes", "");
				intent.setClass(activity, WXPayEntryActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}

		} catch (JSONException e) {
			// A missing data key ends handling here; the dialog was already dismissed above.
			e.printStackTrace();
		}
	}

	@Override
	public <T> void onFailure(int requestCode, ApiResult<T> apiResult) {
		
		activity.dismissProgressDialog();
		Log.e("tag", apiResult.getMessage());

		// A pay-notice failure only shows the message, so the user stays on this screen.
		if(requestCode == activity.payNoticeRequest){

			activity.showToast(apiResult.getMessage());

		}else if (apiResult.getStatus() == 4002) {
			activity.showToast(activity.getString(R.string.token_error));

			Intent intent = new Intent(
					"com.tormeno.android.activity.EXIT");
			activity.sendBroadcast(intent);

		} else {
			
			activity.showToast(apiResult.getMessage());
			
			// Any status below -9990, for example -9999, also broadcasts the ERROR action; -9990
			// itself does not.
			if (apiResult.getStatus() < -9990) {

				Intent intent = new Intent(
						"com.tormeno.android.activity.ERROR");
				activity.sendBroadcast(intent);
			}
		}
	}
}
