/*
 * First step of password recovery: the user asks for a verification code for a phone number, then
 * submits user name, phone and code for a server check. Tapping get_code validates the phone and
 * opens an AuthCodeDialog. Tapping next_step validates all three inputs and calls
 * sendRecoveryCheck, which stores the phone and code. openPasswordUpdate then hands name, phone
 * and code to PasswordUpdateActivity.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
		/**
		 * Request code 2 tags the recovery check so that ForgetPasswordRequestCallback can
		 * recognise its answer.
		 */
		private final int requestCode=2;
	private Button getCodeButton;
	private Button nextStepButton;
	EditText userNameEdit;
	private EditText phoneEdit;
	private EditText codeEdit;
	VerifyCodeTimer countDownTimer;

	private ResultCallback responseListener=new ForgetPasswordRequestCallback(ForgetPasswordActivity.this);
 
	private String userName;
	private String phone;
	private String code;
 
	private void initViews(){
		Title_View title_View=(Title_View)findViewById(R.id.title);
		title_View.backIcon.setOnClickListener(new ForgetPasswordCloseListener(this));
		title_View.centerText.setText(getString(R.string.password_recover));
		userNameEdit=(EditText)this.findViewById(R.id.user_name_edit); 
		phoneEdit=(EditText)findViewById(R.id.phone_edit);
		codeEdit=(EditText)findViewById(R.id.code_edit);
		getCodeButton=(Button)findViewById(R.id.get_code);
		nextStepButton=(Button)findViewById(R.id.next_step);

		userNameEdit.addTextChangedListener(new LowercaseTextWatcher(this));
		
		// Runs 60000 ms in 1000 ms ticks, a 60-second countdown linked to the get-code button
		// through setButtons.
		countDownTimer=new VerifyCodeTimer(60000, 1000); 
		countDownTimer.setButtons(getCodeButton, this);
		getCodeButton.setOnClickListener(this);
		nextStepButton.setOnClickListener(this);
	}
	/**
	 * Passes the values saved by onClick and sendRecoveryCheck to the next screen, so it must run
	 * after a check has been sent. Cancelling the timer and then calling onFinish directly runs
	 * the timer's finish handling at once instead of waiting out the countdown.
	 */
	final void openPasswordUpdate(){ //next step
	    Intent intent=new Intent();  
        intent.setClass(this,PasswordUpdateActivity.class); 
        intent.putExtra("name", userName); 
        intent.putExtra("phone", phone); 
        intent.putExtra("code", code);
        startActivity(intent);  
        countDownTimer.cancel();
        countDownTimer.onFinish();
	}
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.forget_password_layout);
	initViews();
}
@Override
public void clearCredentials() {
	super.clearCredentials();
	UserPrefs.putString("username", null);
	UserPrefs.putString("password", null);
	Intent intent=new Intent();
    intent.setClass(this,LoginActivity.class);  
    startActivity(intent);
    finish();		
}
/**
 * Records the phone and code for openPasswordUpdate before sending; userName was already set in
 * onClick.
 */
private void sendRecoveryCheck(String username,String phone,String code){
	this.phone=phone;
	this.code=code;
	this.showProgressDialog(getString(R.string.please_wait));
	HashMap<String, String> values = new HashMap<String, String>();
	try {
		values.put("phone", phone);
		values.put("code", code);
		values.put("username", username);
		values.put("code", code);
	} catch (Exception e) {
		 
		e.printStackTrace();
	}
	httpClient.sendRequest(requestCode, "https://api.service.example/app/user/passwordRecoveryCheck", responseListener, values);	
}

@Override
public void onClick(View v) {
	switch(v.getId()){
    case R.id.get_code:
    	this.hideKeyboard();
		phone=phoneEdit.getText().toString();
		if(TextUtils.isEmpty(phone)){  		
			String phoneHint = getString(R.string.phone_not_null);
			Toast.makeText(this, phoneHint, Toast.LENGTH_LONG).show();
			return;
		}else if(StringUtils.isValidPhone(phone)==false){
		    
			Toast.makeText(this, R.string.regist_phone_error, Toast.LENGTH_LONG).show(); 
			return;
		}
		// The dialog opens only when UpdateRateLimiter.isThrottled(1500) returns false; otherwise
		// the tap does nothing.
		if(UpdateRateLimiter.isThrottled(1500)==false){
			AuthCodeDialog codeDialog=new AuthCodeDialog(this, httpClient, phone, "40", new ForgetPasswordTimerListener(this));
			codeDialog.showDialog();
		}
    	break;
    case R.id.next_step:
		this.hideKeyboard();
    	// Only emptiness is checked here; unlike get_code, this branch does not check the phone
    	// format before the request.
    	userName=userNameEdit.getText().toString();
		if(TextUtils.isEmpty(userName)){ 
			String nameHint = getString(R.string.please_input_name);
			Toast.makeText(this, nameHint, Toast.LENGTH_LONG).show();
			return;
		}
		phone=phoneEdit.getText().toString();
		if(TextUtils.isEmpty(phone)){
			String phoneHint = getString(R.string.please_input_phone);
			Toast.makeText(this, phoneHint, Toast.LENGTH_LONG).show();
			return;
		} 
		code=codeEdit.getText().toString();
		if(TextUtils.isEmpty(code)){
			String codeHint = getString(R.string.please_input_code);
			Toast.makeText(this, codeHint, Toast.LENGTH_LONG).show();
			return;
		} 
		sendRecoveryCheck(userName,phone,code);
    	break;
	}	
}
}
