/*
 * Shows the user's information review history and offers next steps based on the status of the
 * first log entry. onCreate reads the type, payment type and unread count from the intent, wires
 * the buttons, and then requests the check log list; the reply goes to
 * UserInfoReviewResponseHandler. showCheckLogs renders checkLogs and picks the visible buttons.
 * These buttons lead to payment, resubmission, the main tabs or help.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.UserCheckLog;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.widget.CheckLogItemView;
import com.tormeno.android.ui.widget.Title_View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 审核结果
 */
public class UserInfoReviewActivity extends BaseActivity implements
        View.OnClickListener {
    private int paymentType;
    private int reviewType;
    /**
     * A reviewType equal to this default (1, also used when the type extra is missing) lets the
     * user leave the screen; any other type hides the back icon and blocks the back key.
     */
    private int defaultType = 1;
    private LinearLayout reviewLayout, failButtonLayout;
    private Button skipButton, contactButton, payButton, backButton;
    int requestType = 0;
    /**
     * One Intent is reused by every button in onClick, so extras added by an earlier click stay on
     * it for later launches.
     */
    private Intent intent = new Intent();
    private int unreadCount;
    private String fieldNames;
    ArrayList<UserCheckLog> checkLogs = new ArrayList<UserCheckLog>();
    private ResultCallback callback = new UserInfoReviewResponseHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        reviewType = getIntent().getIntExtra("type", defaultType);
        // The PaymentType extra wins. When it is absent, a stored paymentType preference of 2
        // gives 2, and anything else, including no value, gives 1.
        paymentType = getIntent().getIntExtra("PaymentType", "2".equals(UserPrefs.getString("paymentType")) ? 2 : 1);
        unreadCount = getIntent().getIntExtra("unreadMessage", 0);

        reviewLayout = (LinearLayout) findViewById(R.id.review_layout);
        initViews();

        loadCheckLogs();
    }

    private void initViews() {
        Title_View title = (Title_View) findViewById(R.id.title);
        if (reviewType == defaultType) {
            title.backIcon.setVisibility(View.VISIBLE);
            title.backIcon.setOnClickListener(new UserInfoReviewBackListener(this));
        } else {
            title.backIcon.setVisibility(View.GONE);
        }
        title.centerText.setText(getString(R.string.userinfo_check));
        failButtonLayout = (LinearLayout) findViewById(R.id.fail_button_layout);
        skipButton = (Button) findViewById(R.id.skip_button);
        backButton = (Button) findViewById(R.id.back_button);
        contactButton = (Button) findViewById(R.id.contact_button);
        payButton = (Button) findViewById(R.id.pay_button);

        skipButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void loadCheckLogs() {
        showProgressDialog(getString(R.string.please_wait));
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            // The token lookup is wrapped in a try, so a failure there still sends the request
            // without a token.
            params.put("token", UserPrefs.getAccessToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.sendRequest(requestType,
                "https://api.example/app/user/getUserCheckLogList", callback, params);
    }

    /**
     * 显示审核结果
     */
    final void showCheckLogs() {
        // One CheckLogItemView is added per log, bound with its position; only the first entry
        // (index 0) decides the buttons below.
        for (int i = 0; i < checkLogs.size(); i++) {
            CheckLogItemView view = new CheckLogItemView(UserInfoReviewActivity.this);
            view.bind(checkLogs.get(i), i);
            reviewLayout.addView(view);
        }

        // 提交资料不完整，缴纳失败. 跳过，联系客服客户
        int status = Integer.parseInt(checkLogs.get(0).getStatus());

        // checkLogs must hold at least one entry, because get(0) throws on an empty list, and its
        // status text must parse as an int. For -1 the fail layout is shown and fieldNames is kept
        // for resubmission, for 1 only the pay button is shown, and for 6 or any other value only
        // skip is shown.
        if (-1 == status) {
            fieldNames = checkLogs.get(0).getFieldNames();
            failButtonLayout.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
        } else if (1 == status) {
            payButton.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.GONE);
            failButtonLayout.setVisibility(View.GONE);
        } else if (6 == status) {
            failButtonLayout.setVisibility(View.GONE);
            skipButton.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.GONE);
        } else {
            skipButton.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.GONE);
            failButtonLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void clearCredentials() {
        super.clearCredentials();
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_button:
                intent.setClass(this, SocialSecurityActivity.class);
                startActivity(intent);
                break;
            // Resubmission opens PersonInfoPostActivity for payment type 1 and
            // ChangeIntoUserInfoActivity otherwise, passing type 0 and fieldNames. fieldNames
            // stays null unless the first log had status -1.
            case R.id.back_button:
                if (paymentType == 1) {
                    intent.setClass(this, PersonInfoPostActivity.class);
                } else {
                    intent.setClass(this, ChangeIntoUserInfoActivity.class);
                }
                intent.putExtra("type", 0);
                intent.putExtra("fieldNames", fieldNames);
                startActivity(intent);
                finish();
                break;
            // Skip and pay keep this screen open, while back and contact finish it after
            // launching.
            case R.id.skip_button:
                intent.setClass(this, SocicalMainActivity.class);
                startActivity(intent);
                break;
            case R.id.contact_button:
                intent.setClass(this, HelpActivity.class);
                intent.putExtra("unreadMessage", unreadCount);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed only when reviewType differs from the default, so the user cannot
        // leave that way; the default type falls through to normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            if (reviewType != defaultType) {
                return true;
            }
        return super.onKeyDown(keyCode, event);
    }
}
