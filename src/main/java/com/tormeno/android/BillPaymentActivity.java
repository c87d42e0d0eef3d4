/*
 * Shows an order's payment summary and lets the user pay it by Alipay, WeChat Pay or bank
 * transfer. onCreate sends a pay-config request, then either shows the OrderBean passed in the
 * intent or fetches the order by its number. All four network requests share one PayCallback,
 * which tells them apart by the request codes below and writes its results back into this
 * activity's fields (order, payTypes, orderNo) or posts them to PayHandler. The pay button calls
 * applyPay, whose response starts the chosen payment flow; an Alipay result comes back to
 * PayHandler from a worker thread, and a broadcast with the WXPAY_SUCCESS action closes the
 * screen.
 */
package com.tormeno.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.api.Uploader;
import com.tormeno.android.bean.OrderBean;
import com.tormeno.android.bean.PayTypeInfo;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.BaseActivity;
import com.tormeno.android.ui.LoginActivity;
import com.tormeno.android.ui.SocicalMainActivity;
import com.tormeno.android.ui.widget.Info_People_View;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.util.StringUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

import org.apache.http.conn.util.InetAddressUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class BillPaymentActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request codes passed to httpClient.sendRequest. PayCallback compares the returned code with
	 * these fields to decide how to read the response, so the four values must stay distinct.
	 */
	int orderInfoRequest = 0;

	int applyPayRequest = 1;

	int payConfigRequest = 2;

	int payNoticeRequest = 3;

	private Button nextStepButton;
	private TextView nameView, areaView, avgIncomeView, timeLimitView,
			amountView, actualPaymentView, serviceFeeView, couponView;

	/**
	 * Payment option rows. onClick keeps exactly one of them selected, and PayHandler shows or
	 * hides them according to the server's pay config.
	 */
	Info_People_View alipayView, wechatView, bankView;

	// 1 = Alipay, 3 = WeChat Pay, 4 = bank
	int payType = 1;

	/**
	 * Order being paid, taken from the intent extra or later from the getOrderInfo response. While
	 * it is null the pay button does nothing.
	 */
	OrderBean order;

	/**
	 * Static, so every instance shares it. It is set from the intent or from the order just before
	 * applyPay, and it is read when the pay notice is sent and when the result screen opens.
	 */
	public static String orderNo;

	/**
	 * True when the screen was opened with only an order number. Back navigation then returns to
	 * SocicalMainActivity instead of just closing the screen.
	 */
	boolean backToMain;
	
	/**
	 * Pay types the server enables. The pay-config response replaces the whole list, and
	 * PayHandler message 3 reads it.
	 */
	ArrayList<PayTypeInfo> payTypes = new ArrayList<PayTypeInfo>();
	
	// WeChat Pay additionally needs the client IP
	private final int defaultPayType = 3;
	
	/**
	 * Registered with the WeChat API in onCreate and again for each WeChat payment request.
	 */
	final static String WXAPPID = "YOUR_WECHAT_APP_ID";
	private IWXAPI wxApi;
	/**
	 * Created and registered once, in onResume. The null check keeps later resumes from
	 * registering it a second time, and onDestroy unregisters it.
	 */
	private WXShareReceiver payResultReceiver;

	/**
	 * One callback for all four requests, which it tells apart by the request codes above.
	 */
	private ResultCallback callback = new PayCallback(this);

	/**
	 * Binds the layout views and starts with Alipay selected, which matches the initial payType of
	 * 1. All three option rows send their clicks to onClick.
	 */
	public void initViews() {
		Title_View title = (Title_View) this.findViewById(R.id.title);
		title.backIcon.setOnClickListener(new BackButtonListener(this));
		title.centerText.setText(this.getString(R.string.order_pay));

		nextStepButton = (Button) this.findViewById(R.id.next_step);

		nameView = (TextView) this.findViewById(R.id.pay_name);

		areaView = (TextView) this.findViewById(R.id.pay_area);

		avgIncomeView = (TextView) this.findViewById(R.id.monAvgIncome);

		timeLimitView = (TextView) this.findViewById(R.id.pay_time_limit);

		amountView = (TextView) this.findViewById(R.id.themountOfAOrders);

		serviceFeeView = (TextView) this.findViewById(R.id.servicespay);

		couponView = (TextView) this.findViewById(R.id.redPackage);

		actualPaymentView = (TextView) this.findViewById(R.id.realayment);

		alipayView = (Info_People_View) this.findViewById(R.id.zhifubaoPay);
		alipayView.setName(this.getString(R.string.zfbpay));
		alipayView.setMessage(this.getString(R.string.zfbpayMessage));
		alipayView.setImg1(R.drawable.zfb);
		alipayView.select();
		alipayView.setOnClickListener(this);

		wechatView = (Info_People_View) this.findViewById(R.id.weixinPay);
		wechatView.setName(this.getString(R.string.wxbpay));
		wechatView.setMessage(this.getString(R.string.wxpayMessage));
		wechatView.setImg1(R.drawable.wx);
		wechatView.deselect();
		wechatView.setOnClickListener(this);

		bankView = (Info_People_View) this.findViewById(R.id.bankPay);
		bankView.setName(this.getString(R.string.yhspay));
		bankView.setMessage(this.getString(R.string.yhpayMessage));
		bankView.setImg1(R.drawable.ic_yingh);
		bankView.deselect();
		bankView.setOnClickListener(this);
	}

	public String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& InetAddressUtils.isIPv4Address(inetAddress
									.getHostAddress())) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (Exception ex) {
		}
		return "";
	}

	/**
	 * After the base class clears the credentials, this sends the user to LoginActivity and closes
	 * the screen.
	 */
	@Override
	public void clearCredentials() {
		super.clearCredentials();

		Intent intent = new Intent();
		intent.setClass(BillPaymentActivity.this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Records the chosen pay type and updates the rows so that only the clicked one is selected.
	 * The value is read later by applyPay and by PayCallback when the apply-pay response arrives.
	 */
	@Override
	public void onClick(View v) {

		if (v.equals(alipayView)) {

			payType = 1;

			alipayView.select();
			wechatView.deselect();
			bankView.deselect();

		} else if (v.equals(wechatView)) {

			payType = 3;

			alipayView.deselect();
			bankView.deselect();
			wechatView.select();

		} else if (v.equals(bankView)) {

			payType = 4;

			alipayView.deselect();
			wechatView.deselect();
			bankView.select();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), null);
		wxApi.registerApp(WXAPPID);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.bill_payment);

		initViews();

		// An OrderBean extra means the order is already known; otherwise only an order number is
		// expected.
		order = (OrderBean) getIntent().getSerializableExtra("orderBean");
		
		// The pay-config request is sent in both cases, so the option rows are adjusted whenever
		// its response arrives.
		requestPayConfig();

		if (order != null) {

			backToMain = false;
			showOrderInfo();

		} else {

			backToMain = true;

			orderNo = getIntent().getStringExtra("orderNo");

			// With no order number there is nothing to load. Returning here also skips wiring the
			// pay button, so it stays without a listener.
			if (TextUtils.isEmpty(orderNo)) {
				return;
			}

			requestOrderInfo(orderNo);
		}

		nextStepButton.setOnClickListener(new PayButtonListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the receiver that onResume registered.
		unregisterReceiver(payResultReceiver);
	}

	/**
	 * Treats the hardware back key the same way BackButtonListener treats the back icon, and
	 * consumes it by returning true. All other keys return false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backToMain) {

				Intent intent = new Intent();
				intent.setClass(this, SocicalMainActivity.class);
				this.startActivity(intent);
				this.finish();

			} else {
				this.finish();
			}
			return true;
		} else {
			return false;
		}
	}

	protected void onResume() {

		super.onResume();

		if (payResultReceiver == null) {
			payResultReceiver = new WXShareReceiver(this);
			IntentFilter filter = new IntentFilter(
					"com.tormeno.android.WXPAY_SUCCESS_ACTION");
			this.registerReceiver(this.payResultReceiver, filter);
		}
	}

	/**
	 * Asks the server for payment data for the given order and amount, sending the current
	 * payType. The client IP is added only for WeChat Pay, that is payType 3, which equals
	 * defaultPayType. The progress dialog shown here is dismissed by PayCallback on both success
	 * and failure.
	 */
	final void applyPay(String orderNo, String price) {

		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> params = new HashMap<String, String>();

		// An exception while building the parameters is only logged. The request is still sent
		// with whatever parameters were put so far.
		try {

			params.put("token", UserPrefs.getAccessToken());
			params.put("orderNo", orderNo);
			params.put("orderDesc", "社保");
			params.put("orderTitle", "社保");
			params.put("payType", "" + payType);
			params.put("money", price);
			
			if(defaultPayType == payType){
				params.put("ip", getLocalIpAddress());
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		httpClient.sendRequest(applyPayRequest,
				"https://api.payment-service.example/app/order/applyPayUrl", callback, params);
	}

	/**
	 * Fetches the order by its number. PayCallback parses the reply into order and redraws the
	 * summary.
	 */
	private void requestOrderInfo(String orderNo) {

		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> params = new HashMap<String, String>();

		try {
			params.put("token", UserPrefs.getAccessToken());
			params.put("orderNo", orderNo);

		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient.sendRequest(orderInfoRequest,
				"https://api.payment-service.example/app/order/getOrderInfo", callback,
				params);
	}

	/**
	 * Called after an Alipay status of 9000. On success, PayCallback opens WXPayEntryActivity with
	 * an empty failure text; on failure, it only shows the message.
	 */
	final void requestPayNotice(String orderNo) {

		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> params = new HashMap<String, String>();

		try {
			params.put("token", UserPrefs.getAccessToken());
			params.put("orderNo", orderNo);

		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient.sendRequest(payNoticeRequest,
				"https://api.payment-service.example/app/order/update/payAsycNotice",
				callback, params);
	}
	
	/**
	 * Unlike the other requests, this one shows no progress dialog. Its reply fills payTypes and
	 * triggers PayHandler message 3.
	 */
	private void requestPayConfig() {
		HashMap<String, String> params = new HashMap<String, String>();

		try {
			params.put("token", UserPrefs.getAccessToken());
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient.sendRequest(payConfigRequest,
				"https://api.payment-service.example/app/order/getPayConfig4App", callback, params);
		
	}

	/**
	 * Fills the summary from order, which must be non-null and have order details, or this throws.
	 * An empty insured name shows placeholder text in black.
	 */
	final void showOrderInfo() {
		String name = order.getInsureName();
		if (TextUtils.isEmpty(name)) {

			nameView.setText("noName");
			nameView.setTextColor(this.getResources().getColor(
					R.color.black_color));

		} else {

			nameView.setText(name);

		}

		areaView.setText(order.getRegion_name());

		avgIncomeView.setText(String.valueOf(order.getMonAvgIncome()
				+ this.getString(R.string.yuan)));

		// A one-month order shows only the start month; any other count shows start~end. Both
		// values are epoch milliseconds formatted as yyyy.MM, so months = 1 gives one yyyy.MM
		// value and months = 3 gives two joined by ~.
		String startTime = order.getMonths() == 1 ? StringUtils
				.formatYearMonth(String.valueOf((order
						.getStartPaymentSocialSecurity()))) : StringUtils
				.formatYearMonth(String.valueOf((order
						.getStartPaymentSocialSecurity())))
				+ "~"
				+ StringUtils
						.formatYearMonth(String.valueOf((order
								.getEndPaymentSocialSecurity())));
		timeLimitView.setText(order.getMonths()
				+ this.getString(R.string.months) + "(" + startTime + ")");

		amountView.setText(order.getOrderDetails().getPayAllAmount()
				+ this.getString(R.string.yuan));

		// The rebate is multiplied by 10 for display, so a rebate of 0.8 is shown as 8.0 followed
		// by the reb text.
		serviceFeeView.setText(order.getOrderDetails().getBaseCounterFee()
				+ this.getString(R.string.yuan) + "("
				+ (order.getOrderDetails().rebate * 10.0F) + this.getString(R.string.reb) + ")");

		couponView.setText(order.getOrderDetails().getPayCouponAmount()
				+ this.getString(R.string.yuan));

		actualPaymentView.setText(order.getOrderDetails()
				.getActualPaymentAmount()
				+ this.getString(R.string.yuan));

	}

	/**
	 * Created as a field while the activity is constructed on the main thread. Messages that
	 * PayUrlRunnable posts from its worker thread are therefore handled on the UI thread.
	 */
	Handler handler = new PayHandler(this);

	/**
	 * Failure text that PayHandler picks from the Alipay status and passes to WXPayEntryActivity
	 * as payFailDes.
	 */
	String failDescription = "";

	/**
	 * Closes the activity when the WXPAY_SUCCESS action registered in onResume is broadcast. The
	 * intent's contents are ignored.
	 */
	public static class WXShareReceiver extends BroadcastReceiver {
		final BillPaymentActivity activity;

		public WXShareReceiver(BillPaymentActivity outerActivity) {

			this.activity = outerActivity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			activity.finish();
		}
	}

	/**
	 * Hands the apply-pay data to PayUrlRunnable on a new thread. The result comes back as
	 * PayHandler message 1.
	 */
	final void startAlipay(final String response) {

		PayUrlRunnable payRunnable = new PayUrlRunnable(this, response);

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Builds a PayReq from the apply-pay JSON fields and sends it through a new IWXAPI. If WeChat
	 * is not installed, it only shows a toast. A missing field throws JSONException, which is
	 * logged, and then no request is sent.
	 */
	final void startWechatPay(String response) {

		try {
			JSONObject object = new JSONObject(response);

			PayReq req = new PayReq();
			IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
			msgApi.registerApp(WXAPPID);
			if (!msgApi.isWXAppInstalled()) {
				showToast(this.getString(R.string.please_install_wx));
				return;
			}

			req.appId = object.getString("appId");
			req.partnerId = object.getString("partnerId");
			req.prepayId = object.getString("prepayId");
			req.packageValue = object.getString("packageValue");
			req.nonceStr = object.getString("nonceStr");
			req.timeStamp = object.getString("timeStamp");
			req.sign = object.getString("sign");

			msgApi.registerApp(WXAPPID);
			msgApi.sendReq(req);

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
