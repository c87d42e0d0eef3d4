/*
 * Lets a user change either the bound phone number or the bound email, chosen by the isChangePhone
 * intent extra, which defaults to true. initViews shows only the fields for that mode and binds a
 * 60-second VerifyCodeTimer to that mode's code button. Tapping a code button checks the phone and
 * opens AuthCodeDialog to request a code. Tapping next checks the input, stores the values in
 * fields and sends an update through httpClient, whose result goes to AccountChangeCallback.
 * clearCredentials also wipes the saved login and returns to LoginActivity.
 */
package com.tormeno.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.widget.AuthCodeDialog;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.android.ui.widget.VerifyCodeTimer;
import com.tormeno.util.StringUtils;
import com.tormeno.util.UpdateRateLimiter;

import java.util.HashMap;

public class AccountChangeActivity extends com.tormeno.android.ui.BaseActivity
    implements android.view.View.OnClickListener
{

    /**
     * Created in initViews with 60000 ms in total and 1000 ms ticks, which is a 60-second
     * countdown in one-second steps.
     */
    VerifyCodeTimer timer;
    /**
     * Set from the intent in onCreate before initViews branches on it.
     */
    boolean isChangePhone;
    private TextView changeTitle;
    private TextView oldPhoneText;
    private EditText newEmailEdit;
    private EditText newPhoneEdit;
    EditText phoneYzmEdit;					//验证码	
    EditText emailCodeEdit;					//邮箱验证码
    private Button getPhoneCodeButton;		//手机验证码
    private Button getEmailCodeButton;		//邮箱验证码
    private Button nextStepButton;
    private LinearLayout oldPhoneLinear;
    private LinearLayout newPhoneLinear;
    private LinearLayout phoneYzmLinear;
    private LinearLayout newEmailLinear;
    private LinearLayout emailYzmLinear;
    private String newPhone;
    String newEmail;
    /**
     * Read on next from whichever code field is visible, then sent as code.
     */
    private String verifyCode;
    /**
     * In phone mode this mirrors the typed new number; in email mode it is the saved account
     * phone, which is sent along with the email change.
     */
    String phone;
    int emailRequestType;
    int phoneRequestType;
    private ResultCallback callback;

    public AccountChangeActivity()
    {
        // Both requests share one callback, and each is sent with its own type code: 1 for email
        // and 2 for phone.
        emailRequestType = 1;
        phoneRequestType = 2;
        callback = new AccountChangeCallback(this);
    }

    private void initViews()
    {
        Title_View title_view = (Title_View)findViewById(R.id.title);
        title_view.backIcon.setOnClickListener(new AccountChangeBackListener(this));
        changeTitle = (TextView)findViewById(R.id.change_title);
        oldPhoneText = (TextView)findViewById(R.id.old_phone_text);
        oldPhoneLinear = (LinearLayout)findViewById(R.id.old_phone_linear);
        newPhoneLinear = (LinearLayout)findViewById(R.id.new_phone_linear);
        newPhoneEdit = (EditText)findViewById(R.id.new_phone_edit);
        phoneYzmLinear = (LinearLayout)findViewById(R.id.phone_yzm_linear);
        getPhoneCodeButton = (Button)findViewById(R.id.getphone_code);
        phoneYzmEdit = (EditText)findViewById(R.id.phone_yzm_edit);
        newEmailLinear = (LinearLayout)findViewById(R.id.new_email_linear);
        emailYzmLinear = (LinearLayout)findViewById(R.id.email_yzm_linear);
        newEmailEdit = (EditText)findViewById(R.id.new_email_edit);
        emailCodeEdit = (EditText)findViewById(R.id.email_code_edit);
        getEmailCodeButton = (Button)findViewById(R.id.getemail_code);
        nextStepButton = (Button)findViewById(R.id.next_step);
        timer = new VerifyCodeTimer(60000L, 1000L);
        if(isChangePhone)
        {
            title_view.centerText.setText(getString(R.string.phone_title));
            changeTitle.setText(getString(R.string.change_phone));
            oldPhoneLinear.setVisibility(View.VISIBLE);
            newPhoneLinear.setVisibility(View.VISIBLE);
            phoneYzmLinear.setVisibility(View.VISIBLE);
            newEmailLinear.setVisibility(View.GONE);
            emailYzmLinear.setVisibility(View.GONE);
            // Shows the current phone from prefs; submitPhoneChange later sends this text as
            // oldPhone.
            oldPhoneText.setText(UserPrefs.getString("phone"));
            timer.setButtons(getPhoneCodeButton, this);
        } else
        {
            title_view.centerText.setText(getString(R.string.email_title));
            changeTitle.setText(getString(R.string.change_email));
            oldPhoneLinear.setVisibility(View.GONE);
            newPhoneLinear.setVisibility(View.GONE);
            phoneYzmLinear.setVisibility(View.GONE);
            newEmailLinear.setVisibility(View.VISIBLE);
            emailYzmLinear.setVisibility(View.VISIBLE);
            // The current email is only a hint, so the field starts empty and the empty check on
            // next still applies.
            newEmailEdit.setHint(UserPrefs.getString("email"));
            timer.setButtons(getEmailCodeButton, this);
        }
        // Both code buttons get this listener, and onClick handles them in one case keyed by
        // isChangePhone, not by which button was tapped.
        getEmailCodeButton.setOnClickListener(this);
        getPhoneCodeButton.setOnClickListener(this);
        nextStepButton.setOnClickListener(this);
    }

    private void submitPhoneChange()
    {
        // The progress dialog appears before the params are built, so it is showing while the
        // request runs.
        showProgressDialog(getString(R.string.please_wait));
        HashMap<String, String> hashmap = new HashMap<String, String>();
        try
        {
            hashmap.put("token", UserPrefs.getAccessToken());
            // oldPhone comes from the displayed text, which is the value loaded from prefs in
            // initViews.
            hashmap.put("oldPhone", oldPhoneText.getText().toString());
            hashmap.put("phone", newPhone);
            hashmap.put("code", verifyCode);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Sent with phoneRequestType, 2, to the shared callback.
        httpClient.sendRequest(phoneRequestType, "https://api.app.example/app/user/updatePhone", callback, hashmap);
    }

    private void submitEmailChange()
    {
        showProgressDialog(getString(R.string.please_wait));
        HashMap<String, String> hashmap = new HashMap<String, String>();
        try
        {
            hashmap.put("token", UserPrefs.getAccessToken());
            hashmap.put("email", newEmail);
            // The email change also sends the account phone, read from prefs when next was tapped.
            hashmap.put("phone", phone);
            hashmap.put("code", verifyCode);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        httpClient.sendRequest(emailRequestType, "https://api.app.example/app/user/updateEmail", callback, hashmap);
    }

    @Override
    public void clearCredentials()
    {
        // Base cleanup runs first. The saved username and password are then set to null,
        // LoginActivity starts, and finish removes this screen so back does not return to it.
        super.clearCredentials();
        UserPrefs.putString("username", null);
        UserPrefs.putString("password", null);
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    public void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.next_step:
        {
            // peekDecorView returns null while the window has no decor, so the keyboard is hidden
            // only when there is one.
            View decorView = getWindow().peekDecorView();
            if(decorView != null)
                ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(decorView.getWindowToken(), 0);
            if(isChangePhone)
            {
                // The code is read first, but the phone checks run before the code check, so an
                // empty code is reported only after the number passes.
                verifyCode = phoneYzmEdit.getText().toString();
                newPhone = newPhoneEdit.getText().toString();
                phone = newPhone;
                if(TextUtils.isEmpty(phone))
                {
                    Toast.makeText(this, getString(R.string.new_phone_not_null), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!StringUtils.isValidPhone(phone))
                {
                    Toast.makeText(this, getString(R.string.new_phone_error), Toast.LENGTH_LONG).show();
                    return;
                }
            } else
            {
                verifyCode = emailCodeEdit.getText().toString();
                // Email mode uses the saved account phone, not a typed one.
                phone = UserPrefs.getString("phone");
                newEmail = newEmailEdit.getText().toString();
                if(TextUtils.isEmpty(newEmail))
                {
                    Toast.makeText(this, getString(R.string.new_email_not_null), Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!StringUtils.isValidEmail(newEmail))
                {
                    Toast.makeText(this, getString(R.string.new_email_error), Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // One check covers both modes; a code must be entered before anything is sent.
            if(TextUtils.isEmpty(verifyCode))
            {
                Toast.makeText(this, getString(R.string.code_not_null), Toast.LENGTH_SHORT).show();
                return;
            }
            if(isChangePhone)
            {
                submitPhoneChange();
                return;
            }
            submitEmailChange();
            return;
        }

        case R.id.getphone_code:
        case R.id.getemail_code:
        {
            String smsType;
            if(isChangePhone)
            {
                newPhone = newPhoneEdit.getText().toString();
                phone = newPhone;
                // SMS type 20 is sent for a phone change and 30 for an email change.
                smsType = "20";
            } else
            {
                // Email mode texts the saved account phone, but it first requires a new email to
                // be typed.
                phone = UserPrefs.getString("phone");
                if(TextUtils.isEmpty(newEmailEdit.getText().toString()))
                {
                    Toast.makeText(this, getString(R.string.email_not_null), Toast.LENGTH_SHORT).show();
                    return;
                }
                smsType = "30";
            }
            // In email mode this rejects an account with no saved phone.
            if(TextUtils.isEmpty(phone))
            {
                Toast.makeText(this, getString(R.string.phone_not_null), Toast.LENGTH_SHORT).show();
                return;
            }
            if(!StringUtils.isValidPhone(phone))
            {
                Toast.makeText(this, getString(R.string.regist_phone_error), Toast.LENGTH_LONG).show();
                return;
            }
            // ignore repeated taps within 1.5 seconds
            if(!UpdateRateLimiter.isThrottled(1500))
                new AuthCodeDialog(this, httpClient, phone, smsType, new AccountChangeCountdownListener(this)).showDialog();
            return;
        }

        default:
            return;
        }
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_changeinfo);
        // A missing extra means phone mode; it must be read before initViews, which branches on
        // it.
        isChangePhone = getIntent().getBooleanExtra("isChangePhone", true);
        initViews();
    }
}
