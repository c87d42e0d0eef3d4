/*
 * Runs the registration step where the user picks a username and password after the phone and SMS
 * code step. The phone and code arrive in the launching intent, and register sends them again with
 * the new credentials under request id 1 to the shared callback. The next button starts disabled;
 * the field watchers and the submit listener attached in initViews take over from there.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.Button;
import android.widget.EditText;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.ui.widget.Title_View;

import java.util.HashMap;

public class RegisterToNameActivity extends BaseActivity {
    Button nextButton;
    EditText usernameEdit, passwordEdit;
    private String phone, code;
    /**
     * Must be set before register runs; they are sent as they stand, and the password goes twice,
     * once as confirmPassword.
     */
    String username, password;
    final private int requestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regedit_two);
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        initViews();
    }

    final void register() {
        showProgressDialog(getString(R.string.please_wait));
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("phone", phone);
            params.put("code", code);
            params.put("username", username);
            params.put("password", password);
            params.put("confirmPassword", password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.sendRequest(requestCode, "https://api.service.example/app/user/register", callback, params);
    }

    public void initViews() {
        Title_View title = (Title_View) findViewById(R.id.title);
        title.backIcon.setOnClickListener(new RegisterToNameExitListener(this));
        title.centerText.setText(getString(R.string.regedit));
        usernameEdit = (EditText) findViewById(R.id.phone_text);
        passwordEdit = (EditText) findViewById(R.id.password_text);
        SpannableString ss = new SpannableString(getString(R.string.input_word_number));
        // A size of 15 with dip true sizes the hint at 15 density-independent pixels across the
        // whole string; the same styled hint is used for both fields.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(15, true);
        ss.setSpan(span, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        usernameEdit.setHint(new SpannedString(ss));
        passwordEdit.setHint(new SpannedString(ss));
        usernameEdit.addTextChangedListener(new RegisterToNameLowerCaseWatcher(this));
        passwordEdit.addTextChangedListener(new RegisterToNameLengthWatcher(this));
        nextButton = (Button) findViewById(R.id.next_step);
        nextButton.setOnClickListener(new RegisterToNameSubmitListener(this));
        nextButton.setBackgroundResource(R.drawable.corner_button_grey_bg);
        nextButton.setFocusable(false);
        nextButton.setClickable(false);
    }

    @Override
    public void clearCredentials() {
        // Clearing credentials here also sends the user to the login screen and closes this one.
        super.clearCredentials();
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, an EXIT broadcast is sent to any receiver registered
        // for that action.
        super.onBackPressed();
        sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
    }

    private ResultCallback callback = new RegisterToNameCallback(this);
}
