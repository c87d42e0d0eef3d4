/*
 * Runs the SMS code step of registration for a phone number passed in the intent. It shows the
 * number masked, starts a 60-second resend countdown as soon as the screen opens, and lets the
 * user resend or submit the code. sendSms and checkSmsCode share one callback and are told apart
 * by request ids 1 and 2. goToRegisterToName forwards the checked phone and code to the username
 * step and closes this screen; back goes to login.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.android.ui.widget.VerifyCodeTimer;

import java.util.HashMap;

public class RegisterYZMActivity extends BaseActivity {
    EditText codeEdit;
    VerifyCodeTimer smsTimer;
    Button nextButton;
    private Button getCodeButton;
    private String code;
    String phone;
    boolean agreed = true;
    private TextView phoneText;
    private final int sendSmsRequest = 1;
    private final int checkSmsRequest = 2;

    /**
     * Overwrites the stored phone and code with the values being checked, so the next step
     * receives what the server was asked about.
     */
    final void checkSmsCode(String phone, String code) {
        this.phone = phone;
        this.code = code;
        showProgressDialog(getString(R.string.please_wait));
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("phone", phone);
            params.put("code", code);
            params.put("type", "10");
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.sendRequest(checkSmsRequest, "https://api.service.example/app/user/checkSms",
                callback, params);

    }

    /**
     * Uses the phone field as set in onCreate or by the last checkSmsCode call.
     */
    final void sendSms() {
        showProgressDialog(getString(R.string.please_wait));
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("phone", phone);
            params.put("type", "10");
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.sendRequest(sendSmsRequest, "https://api.service.example/app/user/sendSms", callback, params);
    }

    final void goToRegisterToName() {
        Intent intent = new Intent();
        intent.setClass(this, RegisterToNameActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        startActivity(intent);
        finish();
    }

    public void initViews() {
        smsTimer = new VerifyCodeTimer(60 * 1000, 1000);
        Title_View title = (Title_View) findViewById(R.id.title);
        title.backIcon.setOnClickListener(new RegisterYzmLoginClickListener(this));
        title.centerText.setText(getString(R.string.regedit));
        // phone must be non-null and at least 7 characters long, or substring throws; for example,
        // 12345678901 is shown as 123****8901.
        phoneText = (TextView) findViewById(R.id.phone);
        // mask the middle digits of the phone number
        phoneText.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        codeEdit = (EditText) findViewById(R.id.codeEditText);
        codeEdit.addTextChangedListener(new RegisterYzmCodeWatcher(this));
        getCodeButton = (Button) findViewById(R.id.get_code);
        getCodeButton.setOnClickListener(new RegisterYzmSendCodeListener(this));
        nextButton = (Button) findViewById(R.id.next_step);
        nextButton.setOnClickListener(new RegisterYzmVerifyListener(this));
        nextButton.setBackgroundResource(R.drawable.corner_button_grey_bg);
        nextButton.setFocusable(false);
        nextButton.setClickable(false);
        if (!TextUtils.isEmpty(phone)) {
            codeEdit.setText(code);
        }
        // The timer is wired to the resend button, this activity and the next button, then started
        // at once: 60 000 ms in 1 000 ms ticks.
        smsTimer.setButtonsWithLinked(getCodeButton, this, nextButton);
        smsTimer.start();
    }

    private ResultCallback callback = new RegisterYzmCallback(this);

    @Override
    public void onBackPressed() {
        // Does not call super; it opens the login screen and finishes.
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regedit_yzm);
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        initViews();
    }
}
