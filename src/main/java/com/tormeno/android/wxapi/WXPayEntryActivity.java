/*
 * Shows the outcome of a WeChat payment and, on success, the paid order's details. onCreate reads
 * orderNo and payFailDes from the launching intent. A failure description goes straight to the
 * fail layout; otherwise the order is requested and the intent is handed to the WeChat API, which
 * reports back through onResp. A successful response broadcasts an action and requests the order
 * again. OrderInfoCallback stores the parsed order and calls showOrderDetail, which sets
 * paySuccess only when the order has a pay type and a success time. paySuccess then decides
 * whether the back key and back icon open the main screen or just finish.
 */
package com.tormeno.android.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.BillPaymentActivity;
import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.OrderBean;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.BaseActivity;
import com.tormeno.android.ui.SocicalMainActivity;
import com.tormeno.android.ui.widget.Left_Right_View;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.util.StringUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Package-private so ShareTextClickListener can send through it; it is assigned only on the
     * onCreate path where no payFailDes extra was given.
     */
    IWXAPI wxApi;
    private String orderNo;
    /**
     * Written by OrderInfoCallback before it calls showOrderDetail; null until a request succeeds.
     */
    OrderBean order;
    private TextView orderStatusText;
    private TextView resultText;
    private Button payFailBackButton;
    private Button okButton;
    private Button shareButton;
    private LinearLayout guidPanel;
    private String payFailDes;
    /**
     * Passed as the request id to httpClient.sendRequest; nothing in this class reassigns it, so
     * it stays 0.
     */
    private int state = 0;
    /**
     * Read by PayResultClickListener and onKeyDown to choose between going to the main screen and
     * finishing.
     */
    boolean paySuccess;
    private LinearLayout successLayout;
    private LinearLayout failLayout;
    private Title_View titleView;
    /**
     * One callback instance is reused for every order request, from onCreate as well as from
     * onResp.
     */
    private ResultCallback requestCallback = new OrderInfoCallback(this);

    /**
     * Must run after setContentView, because every findViewById here looks inside
     * activity_payresult, and before showPayResult or showOrderDetail use these views.
     */
    private void initViews() {
        titleView = (Title_View) findViewById(R.id.title);
        titleView.backIcon.setOnClickListener(new PayResultClickListener(this));
        successLayout = (LinearLayout) findViewById(R.id.success_layout);
        failLayout = (LinearLayout) findViewById(R.id.fail_layout);
        resultText = (TextView) findViewById(R.id.textView2);
        payFailBackButton = (Button) findViewById(R.id.pay_fail_back);
        okButton = (Button) findViewById(R.id.okButton);
        okButton.setOnClickListener(new GoMainClickListener(this));
        payFailBackButton.setOnClickListener(new CloseClickListener(this));
        shareButton = (Button) findViewById(R.id.shareButton);
        shareButton.setOnClickListener(new ShareTextClickListener(this));
    }

    /**
     * Fills the result text for the failure case and then always swaps to the fail layout. Code 0
     * shows payFailDes, which is null when the screen came without that extra; code 1 shows the
     * given text. ERR_COMM and ERR_USER_CANCEL show fixed strings. Any other code, such as
     * ERR_AUTH_DENIED from onResp, hits default and leaves the text as it was.
     */
    final void showPayResult(int code, String result) {
        switch (code) {
            case 0:
                resultText.setText(payFailDes);
                break;
            case 1:
                resultText.setText(result);
                break;
            case BaseResp.ErrCode.ERR_COMM:
                resultText.setText(R.string.pay_fail_reason);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: {
                resultText.setText(R.string.pay_fail_6001);
            }
            break;

            default:
                break;
        }
        // These two lines run for every code, including ones that fell to default, so the fail
        // layout is shown even when the text was not changed.
        failLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
    }

    /**
     * Renders a paid order as rows in the guid_pan panel. If the order is missing, or it has no
     * pay part, a pay type of 0 or a success time of 0, it falls back to the fail layout with
     * payFailDes.
     */
    final void showOrderDetail() {
        if (order == null) {
            showPayResult(0, null);
            return;
        }
        if (order.getOrderPay() == null || order.getOrderPay().getPayType() == 0
                || order.getOrderPay().getPaySucTime() == 0) {
            showPayResult(0, null);
            return;
        }
        orderStatusText = (TextView) findViewById(R.id.order_statue);
        // Set only after the checks above pass, so the back key and back icon send the user to the
        // main screen only for an order with a recorded payment.
        paySuccess = true;
        // A pay type of 1 also changes the order status text to R.string.paying; other non-zero
        // types leave the layout's text.
        if (order.getOrderPay().getPayType() == 1) {
            orderStatusText.setText(getString(R.string.paying));
        }
        titleView.centerText.setText(getString(R.string.pay_success_title));
        successLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        guidPanel = (LinearLayout) findViewById(R.id.guid_pan);
        Left_Right_View right_View = new Left_Right_View(this);
        // Rows are appended to guid_pan without clearing it first, so each successful call adds
        // another six rows below any already there.
        String payAmount = order.getOrderDetails().getActualPaymentAmount()
                + getString(R.string.yuan);
        right_View.setTexts(getString(R.string.ThemountOfAOrders), payAmount)
                .setNormalStyle();
        guidPanel.addView(right_View);
        Left_Right_View right_View1 = new Left_Right_View(this);

        right_View1
                .setTexts(getString(R.string.Policy_holder),
                        order.getInsureName())
                .setNormalStyle();
        guidPanel.addView(right_View1);
        Left_Right_View right_View2 = new Left_Right_View(this);
        right_View2
                .setTexts(getString(R.string.pay_area_p),
                        order.getRegion_name())
                .setNormalStyle();
        guidPanel.addView(right_View2);
        Left_Right_View right_View3 = new Left_Right_View(this);
        String startEndTime;
        // For one month only the formatted start is shown. Otherwise start and end are joined with
        // "~": with months 3, start S and end E the row reads "3", then R.string.months, then
        // "(S~E)", with S and E as formatted by formatYearMonth.
        if (order.getMonths() == 1) {
            startEndTime = StringUtils.formatYearMonth((String.valueOf(order.getStartPaymentSocialSecurity())));
        } else {
            String startTimeString = StringUtils.formatYearMonth((String.valueOf(order.getStartPaymentSocialSecurity())));
            String endTimeString = StringUtils.formatYearMonth((String.valueOf(order.getEndPaymentSocialSecurity())));
            startEndTime = startTimeString + "~" + endTimeString;
        }
        right_View3
                .setTexts(getString(R.string.pay_start_end_p),
                        order.getMonths() + getString(R.string.months) + "(" + startEndTime + ")")
                .setNormalStyle();
        guidPanel.addView(right_View3);
        Left_Right_View right_View4 = new Left_Right_View(this);
        // The success time is turned into a string and handed to StringUtils.formatDashDateTime,
        // which returns the displayed text.
        String payTimeString = StringUtils.formatDashDateTime((String.valueOf(order.getOrderPay().getPaySucTime())));
        right_View4
                .setTexts(getString(R.string.pay_time_p),
                        payTimeString)
                .setNormalStyle();
        guidPanel.addView(right_View4);
        Left_Right_View right_View5 = new Left_Right_View(this);
        // A pay type of 1 is labelled with R.string.zfbpay; any other non-zero type gets
        // R.string.wxbpay.
        String payTypeString = order.getOrderPay().getPayType() == 1 ? getString(R.string.zfbpay) : getString(R.string.wxbpay);
        right_View5
                .setTexts(getString(R.string.pay_type_p),
                        payTypeString)
                .setNormalStyle();
        guidPanel.addView(right_View5);
        // The share button is hidden once the paid order is shown.
        shareButton.setVisibility(View.GONE);
    }

    /**
     * Makes a transaction id from the type and the current time in milliseconds; for example,
     * "text" becomes "text" plus that number. A null type gives the number alone.
     */
    final String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Shows the progress dialog and posts the token and order number. The answer arrives in
     * requestCallback, which dismisses the dialog in either outcome.
     */
    private void requestOrderInfo(String orderNo) {
        showProgressDialog(getString(R.string.please_wait));
        HashMap<String, String> params = new HashMap<String, String>();
        // If reading the access token throws, the exception is only logged and the request is
        // still sent, without the orderNo param when the throw came first.
        try {
            params.put("token", UserPrefs.getAccessToken());
            params.put("orderNo", orderNo);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        httpClient.sendRequest(state, "https://api.paysite.example/app/order/getOrderInfo", requestCallback, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payresult);
        // Both extras can be absent; an empty payFailDes together with an empty orderNo leaves the
        // screen with neither layout filled.
        orderNo = getIntent().getStringExtra("orderNo");
        payFailDes = getIntent().getStringExtra("payFailDes");
        initViews();
        // A non-empty failure description short-circuits everything: no order request is made and
        // wxApi is never created.
        if (!TextUtils.isEmpty(payFailDes)) {
            showPayResult(0, null);
        } else {
            if (!TextUtils.isEmpty(orderNo)) {
                requestOrderInfo(orderNo);
            }
            // handleIntent passes the launching intent to the WeChat API, which calls back onReq
            // or onResp on this activity when the intent carries one.
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            wxApi.handleIntent(getIntent(), this);
        }
    }

    /**
     * The back key does the same as the title bar's back icon, going to the main screen after a
     * paid order and finishing otherwise.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (paySuccess) {
                Intent intent = getIntent();
                intent.putExtra("currenttab", 1);
                intent.setClass(this, SocicalMainActivity.class);
                startActivity(intent);
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default back handling does not also
            // finish the screen.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Handles a new intent delivered to this existing instance. It relies on wxApi having been
     * created in onCreate.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as those in the click listeners and
        // onKeyDown, see this new intent rather than the original one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.d("onReq", "" + req.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("onResp", "微信支付结果返回：" + resp.errCode);
        // The order number comes from BillPaymentActivity's static field, replacing the one read
        // from the intent in onCreate; if it is empty, the response is ignored.
        orderNo = BillPaymentActivity.orderNo;
        if (!TextUtils.isEmpty(orderNo)) {
            // ERR_OK refreshes the order; the five listed error codes go to the fail layout. Any
            // code not listed here leaves the screen unchanged.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // Broadcasts the success action before requesting the order, so receivers
                    // learn of the payment even if the order request later fails.
                    sendBroadcast(new Intent("com.tormeno.android.WXPAY_SUCCESS_ACTION"));
                    requestOrderInfo(orderNo);
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    // Only ERR_COMM and ERR_USER_CANCEL get a specific text in showPayResult;
                    // ERR_AUTH_DENIED, ERR_UNSUPPORT and ERR_SENT_FAILED show the fail layout with
                    // the result text unchanged.
                    showPayResult(resp.errCode, null);
                    break;
            }
        }
    }
}
