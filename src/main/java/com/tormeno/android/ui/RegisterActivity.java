/*
 * Runs the first registration step. The user enters a phone number and an SMS code and accepts the
 * service agreement, and the next button becomes usable only when all three hold. The text
 * watchers and the agreement toggle call updateNextButton to keep the button and the timer in
 * step. checkSmsCode sends the pair with request id 2 and remembers it, so goToRegisterToName can
 * pass the same phone and code on and close this screen. Back and clearCredentials both return to
 * the login screen.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.ui.list.QuestionAnswerActivity;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.android.ui.widget.VerifyCodeTimer;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    Button nextButton, getCodeButton;
    EditText phoneEdit, codeEdit;
    VerifyCodeTimer smsTimer;
    private TextView protocolText;
    private ImageView protocolCheckIcon;
    String phone;
    private String code;
    final private int requestCode = 2;
    /**
     * Starts true, so the agreement counts as accepted until the user taps the check icon.
     */
    boolean agreed = true;

    /**
     * Stores phone and code before sending, so a later goToRegisterToName forwards exactly the
     * values that were checked.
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
        httpClient.sendRequest(requestCode, "https://api.service.example/app/user/checkSms",
                callback, params);

    }

    final void goToRegisterToName() {
        Intent intent = new Intent();
        intent.setClass(this, RegisterToNameActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        startActivity(intent);
        finish();
    }

    final void updateNextButton() {
        // Only lengths are checked, not that the characters are digits. For example, an
        // 11-character phone, a 6-character code and agreed true give the green clickable button,
        // while a 5-character code turns it grey again.
        if (phoneEdit.getText().length() == 11 && codeEdit.getText().length() == 6 && agreed) {
            nextButton.setBackground(getResources().getDrawable(R.drawable.corner_button_green_bg));
            nextButton.setFocusable(true);
            nextButton.setClickable(true);
            // The timer is given the same enabled state as the next button in both branches.
            smsTimer.setLinkedEnabled(true);
        } else {
            smsTimer.setLinkedEnabled(false);
            nextButton.setBackgroundResource(R.drawable.corner_button_grey_bg);
            nextButton.setFocusable(false);
            nextButton.setClickable(false);
        }
    }

    public void initViews() {
        Title_View title = (Title_View) findViewById(R.id.title);
        title.backIcon.setOnClickListener(new RegisterLoginClickListener(this));
        title.centerText.setText(getString(R.string.regedit));
        protocolText = (TextView) findViewById(R.id.protocolText);
        // Taps anywhere on this text are handled by onClick, which opens the agreement page.
        protocolText.setText(Html.fromHtml("<b>我同意</b> <a href=\"\">智慧在线服务协议</a> "));
        protocolText.setOnClickListener(this);
        protocolCheckIcon = (ImageView) findViewById(R.id.protocol);
        protocolCheckIcon.setOnClickListener(this);
        // Countdown of 60 000 ms with 1 000 ms ticks; it is only constructed here, not started.
        smsTimer = new VerifyCodeTimer(60 * 1000, 1000);
        phoneEdit = (EditText) findViewById(R.id.phone);
        phoneEdit.addTextChangedListener(new RegisterPhoneWatcher(this));
        codeEdit = (EditText) findViewById(R.id.code_edit);
        codeEdit.addTextChangedListener(new RegisterCodeWatcher(this));
        getCodeButton = (Button) findViewById(R.id.get_code);
        getCodeButton.setOnClickListener(new RegisterSendCodeClickListener(this));
        nextButton = (Button) findViewById(R.id.next_step);
        nextButton.setOnClickListener(new RegisterSubmitClickListener(this));
        // The next button starts grey and unclickable until updateNextButton enables it.
        nextButton.setBackgroundResource(R.drawable.corner_button_grey_bg);
        nextButton.setFocusable(false);
        nextButton.setClickable(false);
        // A phone passed in the intent is prefilled; setText fires the phone field's text watcher
        // in turn.
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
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
    public void onBackPressed() {
        // Calls super first, then opens the login screen and finishes.
        super.onBackPressed();
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private ResultCallback callback = new RegisterCallback(this);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.protocol:
                // The icon is chosen from the old value before agreed flips. A tap while agreed
                // shows the unchecked image and leaves agreed false, and the next button is then
                // re-evaluated.
                if (agreed) {
                    protocolCheckIcon.setImageResource(R.drawable.btn_uncheck);
                } else {
                    protocolCheckIcon.setImageResource(R.drawable.btn_check);
                }
                agreed = !agreed;
                updateNextButton();
                break;
            case R.id.protocolText:
                Intent intent = new Intent();
                intent.setClass(this, QuestionAnswerActivity.class);
                intent.putExtra("url", "http://www.service.example/article/79");
                intent.putExtra("showtype", QuestionAnswerActivity.TYPE_PROTOCOL);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regedit);
        phone = getIntent().getStringExtra("phone");
        initViews();
    }

}
