/*
 * Runs payment steps on the UI thread for BillPaymentActivity, keyed by message code. Message 1
 * carries the Alipay result string from PayUrlRunnable. Message 2 carries a Boolean availability
 * flag that leads to applyPay. Message 3, posted by PayCallback once the pay config arrives, sets
 * which payment rows are visible. The handler writes the activity's orderNo and failDescription,
 * and it may open WXPayEntryActivity and finish the activity.
 */
package com.tormeno.android;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tormeno.android.bean.PayTypeInfo;
import com.tormeno.android.ui.widget.Info_People_View;
import com.tormeno.android.wxapi.WXPayEntryActivity;
import com.tormeno.core.util.PayResult;

class PayHandler extends Handler{
	
	final BillPaymentActivity activity;
	PayHandler(BillPaymentActivity outerActivity) {
		
		this.activity = outerActivity;
	}
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 2:{
			// msg.obj must be a Boolean; a null obj fails when it is unboxed.
			boolean isAvailable = (Boolean) msg.obj;

			if (!isAvailable) {
				Toast.makeText(activity,
						R.string.no_alipay, Toast.LENGTH_SHORT).show();

				break;
			}

			// Needs order to be loaded; these are the same steps as PayButtonListener.
			activity.orderNo = activity.order.getOrderNo();
			activity.applyPay(activity.order.getOrderNo(), String.valueOf(activity.order
					.getOrderDetails().getActualPaymentAmount()));
		}
			break;
		case 1: {
			// The raw string is wrapped in PayResult. Only the status decides the branch below;
			// the info is just logged.
			PayResult payResult = new PayResult((String) msg.obj);

			String resultInfo = payResult.getResultInfo();

			String resultStatus = payResult.getResultStatus();

			Log.d("handerl", "SDK_PAY_FLAG ___ resultInfo:" + resultInfo);
			Log.d("handerl", "SDK_PAY_FLAG ___ resultStatus:" + resultStatus);

			// Status 9000 asks the server to record the payment. Opening the result screen is left
			// to PayCallback once that notice succeeds.
			if (TextUtils.equals(resultStatus, "9000")) {

				activity.requestPayNotice(activity.orderNo);

				Toast.makeText(activity, "支付成功",
						Toast.LENGTH_SHORT).show();
			} else {
				// Status 4000 shows the no_alipay toast and stays on this screen without opening
				// the result page.
				if (TextUtils.equals(resultStatus, "4000")) {
					Toast.makeText(activity,
							R.string.no_alipay, Toast.LENGTH_LONG).show();
					break;
				} else {
					// Status 8000 shows a toast but leaves failDescription as it was, empty unless
					// set earlier. Statuses 6004, 6001 and 6002 each pick their own text, and any
					// other status gets the generic reason plus a toast.
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(activity, "支付结果确认中",
								Toast.LENGTH_SHORT).show();
					} else if (TextUtils.equals(resultStatus, "6004")) {
						activity.failDescription = activity.getString(R.string.pay_fail_6004);
					} else if (TextUtils.equals(resultStatus, "6001")) {
						activity.failDescription = activity.getString(R.string.pay_fail_6001);
					} else if (TextUtils.equals(resultStatus, "6002")) {
						activity.failDescription = activity.getString(R.string.pay_fail_6002);
					}else{
						activity.failDescription = activity.getString(R.string.pay_fail_reason);
						Toast.makeText(activity, "支付失败",
								Toast.LENGTH_SHORT).show();
					}
				}
				
				// Every status except 9000 and 4000 reaches this point. It opens
				// WXPayEntryActivity with the order number and the chosen failure text, then
				// closes this screen.
				Intent intent = new Intent();
				intent.putExtra("orderNo", activity.orderNo);
				intent.putExtra("payFailDes", activity.failDescription);
				intent.setClass(activity, WXPayEntryActivity.class);
				activity.startActivity(intent);
				activity.finish();
				
			}
		}
			break;
		// The Alipay and WeChat rows are hidden first and shown again only if a matching type
		// string is in payTypes. The bank row is only ever made visible here, never hidden. Types
		// are compared as strings, so a null type throws.
		case 3:
			activity.alipayView.setVisibility(Info_People_View.GONE);
			activity.wechatView.setVisibility(Info_People_View.GONE);
			for(PayTypeInfo info:activity.payTypes){
				if(info.getType().equals("1")){
					activity.alipayView.setVisibility(Info_People_View.VISIBLE);
				}
				if(info.getType().equals("3")){
					activity.wechatView.setVisibility(Info_People_View.VISIBLE);
				}
				if(info.getType().equals("4")){
					activity.bankView.setVisibility(Info_People_View.VISIBLE);
				}
			}
			
			break;
		default:
			break;
		}
	}

}
