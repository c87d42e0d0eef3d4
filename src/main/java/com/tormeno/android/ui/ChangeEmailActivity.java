/*
 * Verifies a phone number by SMS and then moves on to registration. sendSmsCode asks the server to
 * send a code (type "10"). checkSmsCode submits the phone and the entered code, and keeps both in
 * fields so that openRegisterToName can forward them to RegisterToNameActivity and close this
 * screen. Both requests share one callback and carry different request codes. The click listeners
 * installed in initViews drive the two steps.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.widget.Title_View;

import java.util.HashMap;

public class ChangeEmailActivity extends BaseActivity{
    EditText phoneEdit, codeEdit;
    private Button nextButton, getCodeButton;
    /**
     * Distinct request codes, 1 and 2, passed with the send and check requests that share
     * callback.
     */
    private final int sendSmsType = 1, checkSmsType = 2;
    private String phone, code;
    
    private ResultCallback callback = new ChangeEmailCallback(this);

    /**
     * 检查短信码
     * */
    final void checkSmsCode(String phone, String code){
        // Kept so that openRegisterToName can pass exactly the pair that was checked.
        this.phone = phone;
        this.code = code;
        showProgressDialog(getString(R.string.please_wait));
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("phone", phone);
            params.put("code", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.sendRequest(checkSmsType, "https://api.app.example/app/user/checkSms", callback, params);
    }

    final void openRegisterToName(){
        Intent intent = new Intent();
        intent.setClass(this, RegisterToNameActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        startActivity(intent);
        // Finishing removes this screen from the back stack once registration continues.
        finish();
    }

    /**
     * 发送短信验证码
     * @param phone
     * */
    final void sendSmsCode(String phone){
        showProgressDialog(getString(R.string.please_wait));
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("phone", phone);
            // The SMS request carries the fixed type "10".
            params.put("type", "10");
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpClient.sendRequest(sendSmsType, "https://api.app.example/app/user/sendSms", callback, params);
    }
    public void initViews(){
        Title_View titleView = (Title_View) findViewById(R.id.title);
        // Replaces the back icon's drawable before wiring its listener.
        titleView.backIcon.setBackgroundResource(R.drawable.previous);
        titleView.backIcon.setOnClickListener(new ChangeEmailBackListener(this));
        titleView.centerText.setText(getString(R.string.regedit));
        phoneEdit = (EditText) findViewById(R.id.phone);
        codeEdit = (EditText) findViewById(R.id.codeEditText);
        getCodeButton = (Button) this.findViewById(R.id.get_code);
        getCodeButton.setOnClickListener(new ChangeEmailPhoneClickListener(this));
        nextButton =  (Button) this.findViewById(R.id.next_step);
        nextButton.setOnClickListener(new ChangeEmailSubmitClickListener(this));
    }
    @Override
    public void clearCredentials() {
        // super already clears the stored username and password; this override clears them again,
        // opens LoginActivity and finishes this screen.
        super.clearCredentials();
        UserPrefs.putString("username", null);
        UserPrefs.putString("password", null);
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_email);
        initViews();
    }

}
