/*
 * Shows one order passed in as a serialized OrderBean extra: it builds label/value rows into three
 * layouts and decides which of the pay, delete and refund buttons appear. onCreate reads the type
 * and backPage extras and the bean. initViews then sets button visibility from the page type, and
 * showOrderDetails overrides that visibility from the order type before adding rows. onClick opens
 * the payment or refund screens through the shared intent field, or asks for confirmation before a
 * delete request whose reply goes to deleteCallback. The back key's target depends on backPage.
 */
package com.tormeno.android.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tormeno.android.BillPaymentActivity;
import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.OrderBean;
import com.tormeno.android.bean.OrderRefund;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.widget.Left_Right_View;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.util.StringUtils;

import java.util.HashMap;

/**
 * 订单详情界面
 */
public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {
	//初始化元素
	private LinearLayout infoLayout;		//基本信息
	private LinearLayout amountLayout;		//订单金额信息
	private LinearLayout paymentLayout;
	private LinearLayout unpayLayout;
	private Button payButton;
	private Button deleteButton;
	private Button refundButton;
	OrderBean orderBean;
	/**
	 * One Intent reused by onClick and clearCredentials, so extras put on it by an earlier click
	 * are still present when it is started again.
	 */
	private Intent intent = new Intent();
	private String pageType;

    /**
     * 1 selects the refund layout and 0 the paid layout; setOrderMode changes it only for the
     * order types it lists, so any other type keeps the default 0.
     */
    private int orderMode;
    /**
     * 0 when the extra is absent; onBackPressed uses it to choose between returning to the main
     * screen and simply finishing.
     */
    int backPage = 0;
	private ResultCallback deleteCallback = new OrderDetailsCallback(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.order_details);
		// initViews reads pageType and orderBean, so both are read before it runs; every page type
		// except refund calls getOrderPay on the bean there, so those pages need the extra
		// present.
		pageType = getIntent().getStringExtra("type");
		backPage = getIntent().getIntExtra("backPage", 0);
		orderBean = (OrderBean)getIntent().getSerializableExtra("orderBean");
		initViews();
		showOrderDetails(orderBean);
	}
	
	public void initViews(){
		/*
		 * 标题和返回
		 */
		Title_View title = (Title_View)findViewById(R.id.title);
		title.backIcon.setOnClickListener(new OrderDetailsBackClick(this));
		title.centerText.setText(getString(R.string.OrderDetails));
		
		//实例化LinearLayout
		infoLayout = (LinearLayout)findViewById(R.id.guid_panl);			
		amountLayout = (LinearLayout)findViewById(R.id.guid_pan2);			
		paymentLayout = (LinearLayout)findViewById(R.id.guid_pan3);
		unpayLayout = (LinearLayout)findViewById(R.id.unpay_linear);

		//支付
		payButton = (Button)findViewById(R.id.pay_button);
		payButton.setOnClickListener(this);
		
		//删除
		deleteButton = (Button)findViewById(R.id.dele_button);
		deleteButton.setOnClickListener(this);
		//退款
		refundButton = (Button)findViewById(R.id.refund_button);
		refundButton.setOnClickListener(this);

		// The page type is compared case-insensitively; a history page hides the unpaid buttons
		// and shows refund unless the pay type is 4, while anything other than history or refund,
		// including a missing extra, is treated as an unpaid order.
		if ("history".equalsIgnoreCase(pageType)) {
			unpayLayout.setVisibility(View.GONE);
			int payType=orderBean.getOrderPay().getPayType();
			if (4 == payType){
				refundButton.setVisibility(View.GONE);
			}else{
				refundButton.setVisibility(View.VISIBLE);
			}
		} else if ("refund".equalsIgnoreCase(pageType)) {
			unpayLayout.setVisibility(View.GONE);
			refundButton.setVisibility(View.GONE);
			title.centerText.setText(R.string.refund_detial);
		} else {
			int payTypes=orderBean.getOrderPay().getPayType();
			if (4 == payTypes){
				// Pay type 4 gets a different label here, and in onClick it routes to the bank
				// payment screen instead of bill payment.
				payButton.setText(getString(R.string.pay_detil_type));
			}else {
				payButton.setText(getString(R.string.pay_order));
			}
			unpayLayout.setVisibility(View.VISIBLE);
			refundButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示订单详情
	 * @param orderBean
	 */
	private void showOrderDetails(OrderBean orderBean) {
		// With a null bean, no rows are added and the buttons keep the visibility initViews gave
		// them.
		if(orderBean != null){
			setOrderMode(orderBean.getOrderType());
			OrderRefund refund = null;
			// The refund record is only fetched in mode 1; in mode 0 refund stays null and no
			// refund rows are built.
			if (orderMode == 1) {
				unpayLayout.setVisibility(View.GONE);
				refundButton.setVisibility(View.GONE);
			refund = orderBean.getOrderRefund();
			}
			// Because && binds tighter than ||, the last term means not refundable and not type
			// 30: a non-refundable type 30 order keeps its buttons, while type 24 loses them
			// whatever its refundable flag.
			if (orderBean.getOrderType() == 24 ||orderBean.getOrderType()==25
					||orderBean.getOrderType() ==22
					||orderBean.getOrderType()==26
					||orderBean.getOrderType()==27
					||orderBean.getOrderType()==28
					||!orderBean.isRefundable() && orderBean.getOrderType()!=30)
			{
				unpayLayout.setVisibility(View.GONE);
				refundButton.setVisibility(View.GONE);
			}
			Log.d("orderdetail","orderbean.isRefundable() :"+orderBean.isRefundable());
			// Checked after the block above, so type 1 always ends with the unpaid buttons shown
			// and refund hidden, whatever initViews decided.
			if (orderBean.getOrderType() == 1){
				unpayLayout.setVisibility(View.VISIBLE);
				refundButton.setVisibility(View.GONE);
			}

			// Type 5 reuses the refund button as a grey, non-clickable label showing the cancel
			// text.
			if(orderBean.getOrderType()==5){
				refundButton.setVisibility(View.VISIBLE);
				refundButton.setBackgroundColor(getResources().getColor(R.color.btn_gray_yzm));
				refundButton.setClickable(false);
				refundButton.setText(R.string.order_cancel);
			}

			/*
			 * 基本信息
			 */
			Left_Right_View info1;
			
			info1 = new Left_Right_View(OrderDetailsActivity.this);
			info1.setTexts(getString(R.string.Policy_holder),
					orderBean.getInsureName()).setNormalStyle();		//投保人
			infoLayout.addView(info1);
			
			info1 = new Left_Right_View(OrderDetailsActivity.this);
			info1.setTexts(getString(R.string.monAvgIncome_p),
					orderBean.getMonAvgIncome() + getString(R.string.yuan)).setNormalStyle();
			infoLayout.addView(info1);
			
			info1 = new Left_Right_View(OrderDetailsActivity.this);
			info1.setTexts(getString(R.string.pay_area_p),
					orderBean.getRegion_name()).setNormalStyle();
			infoLayout.addView(info1);
			
			info1 = new Left_Right_View(OrderDetailsActivity.this);
			String startEnd;
			// One month shows only the start month; otherwise the row reads start~end, with each
			// side passed through formatYearMonth.
			if(orderBean.getMonths() == 1){
				startEnd = StringUtils.formatYearMonth(
						String.valueOf(orderBean.getStartPaymentSocialSecurity()));
			}else{
				startEnd = 
						StringUtils.formatYearMonth(String.valueOf(orderBean.getStartPaymentSocialSecurity())) 
						+ "~" 
						+ StringUtils.formatYearMonth(String.valueOf(orderBean.getEndPaymentSocialSecurity()));
			}
			
			info1.setTexts(getString(R.string.pay_start_end_p),
					orderBean.getMonths() + getString(R.string.months) + "(" + startEnd + ")").setNormalStyle();
			infoLayout.addView(info1);
			// In mode 1 a missing refund record ends the method here, so no amount or paid-amount
			// rows are added either.
			if (orderMode == 1) {
				if (refund == null) {
					return;
				}
				info1 = new Left_Right_View(OrderDetailsActivity.this);
				info1.setTexts(getString(R.string.haspay_start_end_p),
						refund.getAlreadyPaymentSocialSecurity()).setNormalStyle();
				infoLayout.addView(info1);
			}
			// Payment time and method rows appear only for mode 0 orders whose payment success
			// time is non-zero.
			if(0L != orderBean.getOrderPay().getPaySucTime() && orderMode == 0){
				info1 = new Left_Right_View(OrderDetailsActivity.this);
				info1.setTexts(getString(R.string.pay_time_p),
						StringUtils.formatDashDateTime(String.valueOf(orderBean.getOrderPay().getPaySucTime()))).setNormalStyle();
				infoLayout.addView(info1);
				
				info1 = new Left_Right_View(OrderDetailsActivity.this);
				info1.setTexts(getString(R.string.pay_type_p),
						getPayTypeName(orderBean.getOrderPay().getPayType())).setNormalStyle();
				infoLayout.addView(info1);
			}
			
			/*
			 * 订单金额
			 */
			Left_Right_View amountD;

			// Mode 1 lists the refund amounts; mode 0 lists the order's price breakdown from
			// getOrderDetails.
			if (orderMode == 1) {
				refund = orderBean.getOrderRefund();
				if (refund == null) {
					return;
				}
				amountD = new Left_Right_View(OrderDetailsActivity.this);
				amountD.setTexts(getString(R.string.payAllAmount_p),
						getString(R.string.yuan2) + refund.getActualPaymentAmount()).setHighlightStyle();
				amountLayout.addView(amountD);
				amountD = new Left_Right_View(OrderDetailsActivity.this);
				amountD.setTexts(getString(R.string.actualPaymentAmount_p),
						getString(R.string.yuan2) + refund.getAlreadyPaymentSocialSecurityAmount()).setHighlightStyle();
				amountLayout.addView(amountD);
				amountD = new Left_Right_View(OrderDetailsActivity.this);
				amountD.setTexts(getString(R.string.refund_dedit_p),
						getString(R.string.yuan2) + refund.getLiquidatedDamagesAmount()).setHighlightStyle();
				amountLayout.addView(amountD);
			} else {
				amountD = new Left_Right_View(OrderDetailsActivity.this);
				amountD.setTexts(getString(R.string.ordderTotalPrice),
						getString(R.string.yuan2) + orderBean.getOrderDetails().getPayAllAmount()).setHighlightStyle();
				amountLayout.addView(amountD);
				
				amountD = new Left_Right_View(OrderDetailsActivity.this);
				amountD.setTexts(getString(R.string.servicespay_p),
						getString(R.string.yuan2) + orderBean.getOrderDetails().getBaseCounterFee()).setHighlightStyle();
				amountLayout.addView(amountD);
				
				// The stored rebate is scaled by 10 for display; for example, a rebate of 0.5
				// shows as 5.0 followed by the reb string.
				float discount = orderBean.getOrderDetails().getRebate() * 10;
				amountD = new Left_Right_View(OrderDetailsActivity.this);
				amountD.setTexts(getString(R.string.rebate_p),
						discount + getString(R.string.reb)).setHighlightStyle();
				amountLayout.addView(amountD);
				
				amountD = new Left_Right_View(OrderDetailsActivity.this);
				amountD.setTexts(getString(R.string.redpackage_p),
						getString(R.string.yuan2) + orderBean.getOrderDetails().getPayCouponAmount()).setHighlightStyle();
				amountLayout.addView(amountD);
			}
			/*
			 * 退款／实付
			 */
			Left_Right_View actulAmount = new Left_Right_View(OrderDetailsActivity.this);
			// The last row shows the remaining refund in mode 1 and the amount actually paid in
			// mode 0.
			if (orderMode == 1) {
				if (refund == null) {
					return;
				}
				actulAmount.setTexts(getString(R.string.refund_surpuls),
						getString(R.string.yuan2) + refund.getActualRefundAmount()).setHighlightStyle();
			} else {
				actulAmount.setTexts(getString(R.string.Realayment),
						getString(R.string.yuan2) + orderBean.getOrderDetails().getActualPaymentAmount()).setHighlightStyle();
			}
			paymentLayout.addView(actulAmount);
			
			/*
			 * 支付状态
			 */
			String orderStatusStr = ""+orderBean.getPayStatus();
			// The pay status is turned into a string and cut at the first dot, so a value printed
			// as 3 or as 3.0 both parse to 3.
			String[] status = orderStatusStr.split("\\.");
			int orderStatus = Integer.parseInt(status[0]);
		}
	}
	
	/**
	 * 删除对话框
	 */
	private void showDeleteDialog() {
		// Both dialog buttons get listener objects holding this activity; the dialog itself sends
		// no request.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.dele_order));
        builder.setTitle(R.string.wifi_change);
        builder.setPositiveButton(getString(R.string.sure),
                		new OrderDetailsConfirmDeleteListener(OrderDetailsActivity.this));
        builder.setNegativeButton(getString(R.string.PayStatus_12), new OrderDetailsDismissListener(OrderDetailsActivity.this));

        builder.create().show();
	}

	/**
	 * 删除订单请求
	 */
	final void deleteOrder(String orderNo) {
		// Shows the wait dialog, then posts the token and order number as request type 1, with the
		// reply going to deleteCallback.
		showProgressDialog(getString(R.string.please_wait));
		
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		try {
			paramsMap.put("token",UserPrefs.getAccessToken());
			paramsMap.put("orderNo", orderNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient.sendRequest(1, "https://api.service.example/app/order/delOrderInfo", 
				deleteCallback, paramsMap);
	}

	/**
	 * 清除登录信息，并启动登录界面
	 */
	@Override
	public void clearCredentials(){
		// The base class clears the stored login data first; then the shared intent opens the
		// login screen and this screen closes.
		super.clearCredentials();
		intent.setClass(OrderDetailsActivity.this,LoginActivity.class);
		startActivity(intent);
		finish();
	}
	@Override
	public void onBackPressed() {
		// With backPage 0, the default, back opens the main screen on tab 1 instead of returning
		// to the previous screen.
		if(backPage == 0){
			Intent intent = new Intent();
			intent.setClass(OrderDetailsActivity.this,SocicalMainActivity.class);
			intent.putExtra("currenttab", 1);
			startActivity(intent);
			finish();
		}else {
			finish();
		}
	}
	
	/*
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refund_button:	//退款
			// The refund screen starts its apply request from orderNo as soon as it opens, and
			// reads orderBean for its detail rows.
			intent.putExtra("orderBean", orderBean);
            intent.putExtra("orderNo", orderBean.getOrderNo());

			intent.setClass(this,RefundActivity.class);
			startActivity(intent);
			break;
		case R.id.pay_button:		//支付
			int payType=orderBean.getOrderPay().getPayType();
			// Pay type 4 goes to the bank payment screen with only the actual amount as a string
			// and back set to 1; other types pass the whole order to bill payment.
			if (4 == payType){
				intent.putExtra("back",1);
				intent.putExtra("priceCount",String.valueOf(orderBean.getOrderDetails().getActualPaymentAmount()));
				intent.setClass(this,BankPayActivity.class);
				startActivity(intent);
			}else{
				intent.putExtra("orderBean", orderBean);
				intent.putExtra("orderNo", orderBean.getOrderNo());
				intent.setClass(this,BillPaymentActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.dele_button:		//删除
			showDeleteDialog();
			break;
		}
	}
	
    /**
     * 1, 2 and 4 map to their own labels; every other value, including 3 and 0, falls through to
     * pay_type_3.
     */
    private String getPayTypeName(int payType) {
    	return 1 == payType ? 
    			getString(R.string.pay_type_1)
    			: 2 == payType ? 
    					getString(R.string.pay_type_2)
    					:4 == payType
							? getString(R.string.pay_type_4)
						: getString(R.string.pay_type_3);
	}

	/**
	 * Types 21, 22, 27 and 28 are refund-mode orders and 24, 25 and 30 are paid-mode; there is no
	 * default branch, so other types leave orderMode unchanged.
	 */
	private void setOrderMode(int orderType) {
		switch (orderType) {
		case 21:
		case 22:
		case 27:
		case 28:
			orderMode = 1;
			break;
		case 24:
		case 25:
		case 30:
			orderMode = 0;
			break;
		}
	}
}
