/*
 * Requests and then confirms a refund for one order. onCreate reads the order number and OrderBean
 * extras and, when the number is non-empty, sends the apply request at once, before initViews
 * looks up the views. The apply and confirm requests share refundCallback and differ only in the
 * endpoint and the request code, applyType 0 or confirmType 1. showRefundDetails fills the info
 * and amount layouts from refundInfo and the order bean.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.OrderBean;
import com.tormeno.android.bean.RefundOrderInfo;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.widget.Left_Right_View;
import com.tormeno.android.ui.widget.Title_View;

import java.util.HashMap;

/**
 * 退款界面
 */
public class RefundActivity extends BaseActivity {
	/*
	 * 订单信息
	 */
	private OrderBean orderBean;
	/**
	 * Nothing in this class assigns it; it must be filled in before showRefundDetails runs, which
	 * reads most of its rows from it.
	 */
	RefundOrderInfo refundInfo;
    String orderNo;
	private Button refundButton;
	private LinearLayout infoLayout;
	private LinearLayout amountLayout;

	/**
	 * The request codes passed to sendRequest; together with the endpoint, they are all that
	 * separates the apply call from the confirm call in the shared callback.
	 */
	int applyType = 0;
	int confirmType = 1;

	private ResultCallback refundCallback = new RefundOrderCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_refund);
		
		orderNo = getIntent().getStringExtra("orderNo");
		orderBean = (OrderBean)getIntent().getSerializableExtra("orderBean");
		// An empty or missing order number skips the apply request, so the layouts stay empty.
		if (!TextUtils.isEmpty(orderNo)) {
			applyRefund(); // 申请退款
		}

		initViews();
	}
	
	private void initViews() {
		/*
		 * 标题、返回
		 */
		Title_View title = (Title_View) findViewById(R.id.title);
		title.backIcon.setOnClickListener(new RefundBackClickListener(this));
		title.centerText.setText(getString(R.string.refund));
		/*
		 * 主页面
		 */
		infoLayout = (LinearLayout) findViewById(R.id.guid_panl);
		amountLayout = (LinearLayout) findViewById(R.id.guid_pan2);
		/*
		 * 退款
		 */
		refundButton = (Button) findViewById(R.id.refund_button);
		refundButton.setOnClickListener(new RefundSubmitClickListener(this));
	}

	/**
	 * 申请退款
	 */
	private void applyRefund() {
		// The wait dialog is shown first so it is up while the request is outstanding; the token
		// and order number are the only parameters.
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		try {
			paramsMap.put("token", UserPrefs.getAccessToken());
			paramsMap.put("orderNo", orderNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		/*
		 * 发送请求
		 */
		httpClient.sendRequest(applyType, "https://api.service.example/app/order/applyRefundOrder", refundCallback, paramsMap);
	}

	/**
	 * 确认退款
	 */
	final void confirmRefund() {
		// Same parameters as applyRefund; only the request code and the endpoint differ.
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		try {
			paramsMap.put("token", UserPrefs.getAccessToken());
			paramsMap.put("orderNo", orderNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		/*
		 * 发送请求
		 */
		httpClient.sendRequest(confirmType, "https://api.service.example/app/order/confirmRefundOrder", refundCallback, paramsMap);
	}
	
	/**
	 * 显示退款详情
	 */
	final void showRefundDetails() {
		/*
		 * 基本信息
		 */
		Left_Right_View info = new Left_Right_View(this);
		// The insured name comes from orderBean, and every other row comes from refundInfo, so
		// both must be set.
		info.setTexts(getString(R.string.realName), orderBean.getInsureName()).setNormalStyle();
		infoLayout.addView(info);
		
		// 退保期间
		String startEnd;
		// One month shows only the start value; otherwise it shows start~end. The strings are used
		// as received, with no date formatting.
		if (refundInfo.getMonth() == 1) {
			startEnd = refundInfo.getStartPaymentSocialSecurity();
		} else {
			startEnd = refundInfo.getStartPaymentSocialSecurity() 
						+ "~" 
						+ refundInfo.getEndPaymentSocialSecurity();
		}
		info = new Left_Right_View(this);
		info.setTexts(getString(R.string.refund_start_end), startEnd).setNormalStyle();
		infoLayout.addView(info);
		info = new Left_Right_View(this);
		info.setTexts(getString(R.string.refund_pay_month), refundInfo.getAlreadyPaymentSocialSecurity()).setNormalStyle();
		infoLayout.addView(info);
		
		/*
		 * 退款金额
		 */
		Left_Right_View amountInfo = new Left_Right_View(this);
		// Four red-styled rows follow: the total, the amount already paid, the liquidated damages
		// and the remaining refund.
		amountInfo.setTexts(getString(R.string.refund_total_price), 
				getString(R.string.yuan2) + refundInfo.getActualPaymentAmount()).setRedStyle();
		amountLayout.addView(amountInfo);
		amountInfo = new Left_Right_View(this);
		amountInfo.setTexts(getString(R.string.refund_pay_money), 
				getString(R.string.yuan2) + refundInfo.getAlreadyPaymentSocialSecurityAmount()).setRedStyle();
		amountLayout.addView(amountInfo);
		amountInfo = new Left_Right_View(this);
		amountInfo.setTexts(getString(R.string.refund_dedit), 
				getString(R.string.yuan2) + refundInfo.getLiquidatedDamagesAmount()).setRedStyle();
		amountLayout.addView(amountInfo);
		amountInfo = new Left_Right_View(this);
		amountInfo.setTexts(getString(R.string.refund_surpuls), 
				getString(R.string.yuan2) + refundInfo.getActualRefundAmount()).setRedStyle();
		amountLayout.addView(amountInfo);
	}

	/**
	 * 清除登录信息,并启动登录界面
	 */
	@Override
	public void clearCredentials(){
		// The base class clears the stored login data first; then the login screen opens and this
		// one finishes.
		super.clearCredentials();
		Intent intent = new Intent();
		intent.setClass(RefundActivity.this, LoginActivity.class);
		startActivity(intent);
		finish();
	}
	
}
