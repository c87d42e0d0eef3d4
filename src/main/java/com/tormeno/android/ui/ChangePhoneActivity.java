/*
 * Changes the phone number tied to the account through a two-step SMS flow. The current number is
 * read from PersonInfoManager when the activity is constructed and shown in the header. The
 * get-code button leads to sendCode for the new number, and the submit button leads to updatePhone
 * with the old number, new number and code. Both requests report to one ChangePhoneCallback,
 * tagged with sendCodeType or updatePhoneType so their replies can be told apart.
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
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.uibean.PersonInfoManager;
import com.tormeno.android.ui.widget.Title_View;

import java.util.HashMap;

/** 修改手机号码 */
public class ChangePhoneActivity extends BaseActivity{
	EditText codeEdit;
	EditText newPhoneEdit;
	private Button getCodeButton;
	private Button nextStepButton;
	private TextView oldPhoneText;
	
	/**
	 * Shows a progress dialog, then posts the access token together with the old number, the new
	 * number and the SMS code.
	 */
	final void updatePhone(String oldPhone, String phone, String code) {

		showProgressDialog(getString(R.string.please_wait));
			
		HashMap<String, String> parameterValues = new HashMap<String, String>();
		
		try {
			parameterValues.put("token", UserPrefs.getAccessToken());
			parameterValues.put("oldPhone", oldPhone);
			parameterValues.put("phone", phone);
			parameterValues.put("code", code);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		
		httpClient.sendRequest(updatePhoneType, "https://api.service.example/app/user/updatePhone", resultCallback, parameterValues);
	}
	
	/**
	 * Sends no token, only the target number and the fixed type "20", tagged with sendCodeType.
	 */
	final void sendCode(String phone) {
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> parameterValues = new HashMap<String, String>();
		
		try {
			parameterValues.put("phone", phone);
			parameterValues.put("type", "20");
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		httpClient.sendRequest(sendCodeType, "https://api.service.example/app/user/sendSms", resultCallback, parameterValues);
	}
	
	public void initViews() {
		Title_View title = (Title_View) findViewById(R.id.title);
		title.backIcon.setBackgroundResource(R.drawable.previous);
		title.backIcon.setOnClickListener(new ChangePhoneFinishListener(this));
		title.centerText.setText(getString(R.string.phone_title));
		
		oldPhoneText = (TextView) findViewById(R.id.oldPhoneNumber);
		// The header keeps its layout text when no stored phone number was found.
		if (!TextUtils.isEmpty(oldPhone)) {
			oldPhoneText.setText(oldPhone);
		}

		newPhoneEdit = (EditText) findViewById(R.id.newMobilePhone);
		codeEdit = (EditText) findViewById(R.id.codeEditText);
		getCodeButton = (Button) findViewById(R.id.get_code);
		getCodeButton.setOnClickListener(new ChangePhoneSendCodeListener(this));
		nextStepButton = (Button) findViewById(R.id.next_step);
		nextStepButton.setOnClickListener(new ChangePhoneSubmitListener(this));
	}
	
	@Override
	public void clearCredentials() {
		super.clearCredentials();
		UserPrefs.putString("username", null);
		UserPrefs.putString("password", null);
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
		this.finish();
	}

	private final int sendCodeType = 1;
	private final int updatePhoneType = 2;
	/**
	 * Field initializers run before onCreate, so this value is already set when initViews reads
	 * it.
	 */
	String oldPhone = (String) PersonInfoManager.findValue("phone");
	private ResultCallback resultCallback = new ChangePhoneCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_phone);
		initViews();
	}
}
