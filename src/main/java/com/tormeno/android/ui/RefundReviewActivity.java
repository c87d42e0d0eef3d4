/*
 * Shows the refund review screen for one order: onCreate reads orderNo and isBank from the
 * launching intent, binds the views, and for non-bank refunds asks the server for the order info.
 * Both network requests go to one shared callback and are told apart by their request ids.
 * updateRefundProgress paints the progress strip from refundChecks. The status of the last entry
 * chooses grey or green lines and icons, and up to four entry times are written. Back always opens
 * the orders list with type history instead of returning to the caller.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.OrderBean;
import com.tormeno.android.bean.RefundCheck;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.list.OrdersActivity;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RefundReviewActivity extends BaseActivity {
    TextView refundMoneyText;
    OrderBean orderBean;
    private LinearLayout refundDetailLayout, refundLayout, bankRefundLayout;
    private Button conserveButton;
    private TextView timeView1, timeView2, timeView3, timeView4;
    private ImageView statusIcon1, statusIcon2, pointIcon;
    private TextView lineDivider1, lineDivider2, lineDivider3, lineDivider4, lineDivider5, lineDivider6;
    private String orderNo;
    /**
     * Read from the intent in onCreate before initViews runs, because initViews uses it to decide
     * whether the bank refund section is shown.
     */
    private boolean isBank;

    @Override
    public void onBackPressed() {
        // Does not call super: it opens the orders list with type history and finishes, so back
        // never returns to whatever launched this screen.
        Intent intent = new Intent();
        intent.setClass(this, OrdersActivity.class);
        intent.putExtra("type", "history");
        startActivity(intent);
        finish();
    }

    private void initViews() {
        Title_View title = (Title_View) findViewById(R.id.title);
        title.backIcon.setOnClickListener(new ReviewHistoryClickListener(this));
        title.centerText.setText(getString(R.string.refund_review));
        refundMoneyText = (TextView) findViewById(R.id.refund_mon);
        refundDetailLayout = (LinearLayout) findViewById(R.id.refund_detail);
        refundDetailLayout.setOnClickListener(new ReviewOrderDetailsClickListener(this));
        refundLayout = (LinearLayout) findViewById(R.id.refund_layout);
        bankRefundLayout = (LinearLayout) findViewById(R.id.bank_refund_detial);
        conserveButton = (Button) findViewById(R.id.conserver_button);
        conserveButton.setOnClickListener(new ReviewHelpClickListener(this));

        lineDivider1 = (TextView) findViewById(R.id.line1);
        lineDivider2 = (TextView) findViewById(R.id.line2);
        lineDivider3 = (TextView) findViewById(R.id.line3);
        lineDivider4 = (TextView) findViewById(R.id.line4);
        lineDivider5 = (TextView) findViewById(R.id.line5);
        lineDivider6 = (TextView) findViewById(R.id.line6);
        statusIcon1 = (ImageView) findViewById(R.id.img1);
        statusIcon2 = (ImageView) findViewById(R.id.img2);
        pointIcon = (ImageView) findViewById(R.id.point);
        timeView1 = (TextView) findViewById(R.id.time1);
        timeView2 = (TextView) findViewById(R.id.time2);
        timeView3 = (TextView) findViewById(R.id.time3);
        timeView4 = (TextView) findViewById(R.id.time4);

        // Only the bank section is toggled here; refundLayout is made visible only by
        // updateRefundProgress.
        if (isBank) {
            bankRefundLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects refundChecks to hold at least one entry; with an empty list, get(size - 1) throws
     * IndexOutOfBoundsException.
     */
    final void updateRefundProgress() {
        int bgColor, imgId, point;
        // the status of the latest check entry decides the progress colors
        switch (refundChecks.get(refundChecks.size() - 1).getOrderStatus()) {
            // Statuses 21 and 22 give exactly the same grey set as any unlisted status; only 27
            // and 28 give green.
            case 21:
            case 22:
                bgColor = R.color.hint_grey_color;
                imgId = R.drawable.refund2;
                point = R.drawable.point_gray;
                break;
            case 27:
            case 28:
                bgColor = R.color.green_color;
                imgId = R.drawable.refund1;
                point = R.drawable.point_green;
                break;
            default:
                imgId = R.drawable.refund2;
                bgColor = R.color.hint_grey_color;
                point = R.drawable.point_gray;
                break;
        }
        // Only the first four entries get a time written; for example, with five entries the fifth
        // falls through the switch and is not shown.
        for (int i = 0; i < refundChecks.size(); i++) {
            String timeStr = StringUtils
                    .formatDotDateTime(String.valueOf(refundChecks.get(i).getCreateTime()));
            switch (i) {
                case 0:
                    timeView1.setText(timeStr);
                    break;
                case 1:
                    timeView2.setText(timeStr);
                    break;
                case 2:
                    timeView3.setText(timeStr);
                    break;
                case 3:
                    timeView4.setText(timeStr);
                    break;
            }
        }
        lineDivider1.setBackgroundColor(getResources().getColor(bgColor));
        lineDivider2.setBackgroundColor(getResources().getColor(bgColor));
        lineDivider3.setBackgroundColor(getResources().getColor(bgColor));
        lineDivider4.setBackgroundColor(getResources().getColor(bgColor));
        // Status 27 keeps the last two lines and the second icon grey even though the first four
        // lines are green. A last status of 27 gives four green lines, two grey lines, refund1
        // then refund2, while 28 gives all six green and refund1 twice.
        if (refundChecks.get(refundChecks.size() - 1).getOrderStatus() == 27) {
            lineDivider5.setBackgroundColor(getResources().getColor(R.color.hint_grey_color));
            lineDivider6.setBackgroundColor(getResources().getColor(R.color.hint_grey_color));
            statusIcon2.setImageResource(R.drawable.refund2);
        } else {
            lineDivider5.setBackgroundColor(getResources().getColor(bgColor));
            lineDivider6.setBackgroundColor(getResources().getColor(bgColor));
            statusIcon2.setImageResource(imgId);
        }
        statusIcon1.setImageResource(imgId);
        pointIcon.setImageResource(point);
        refundLayout.setVisibility(View.VISIBLE);
    }

    /**
     * No method in this class adds to the list; updateRefundProgress reads it in order and treats
     * the last entry as the current status.
     */
    ArrayList<RefundCheck> refundChecks = new ArrayList<>();
    /**
     * Ids sent with each request; both requests share one callback, so these values are what match
     * a response to its request.
     */
    int orderInfoRequest = 0, refundLogRequest = 1;

    private void requestOrderInfo(String orderNo) {
        showProgressDialog(getString(R.string.please_wait));
        HashMap<String, String> params = new HashMap<>();
        // Any exception while building the parameters is only printed, and the request is still
        // sent with whatever was put.
        try {
            params.put("token", UserPrefs.getAccessToken());
            params.put("orderNo", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.sendRequest(orderInfoRequest, "https://api.service.example/app/order/getOrderInfo", callback,
                params);
    }

    final void requestRefundCheckLog() {
        showProgressDialog(getString(R.string.please_wait));
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("token", UserPrefs.getAccessToken());
            params.put("orderNo", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.sendRequest(refundLogRequest,
                "https://api.service.example/app/order/getRefundCheckLog", callback, params);
    }

    /**
     * This initializer runs when the activity object is constructed, before onCreate, so the
     * callback exists by the time any request is sent.
     */
    private ResultCallback callback = new RefundReviewCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refundreview);
        orderNo = getIntent().getStringExtra("orderNo");
        isBank = getIntent().getBooleanExtra("isBank", false);
        // Order info is requested only for a non-empty order number on a non-bank refund;
        // otherwise nothing is fetched at creation.
        if (!TextUtils.isEmpty(orderNo)) {
            if (!isBank) {
                requestOrderInfo(orderNo);
            }
        }
        initViews();
    }
}
