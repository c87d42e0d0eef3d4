/*
 * Lets a user set a new password during recovery. The phone, name and code extras from the
 * previous step are kept in fields, and the next button's listener object leads to
 * submitPasswordUpdate, which posts them with the new password. The reply goes to updateCallback,
 * and clearCredentials sends the user to the login screen.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.ui.widget.Title_View;

import java.util.HashMap;

/**
 * 找回密码
 */
public class PasswordUpdateActivity extends BaseActivity {

	/**
	 * 初始化元素
	 */
	EditText passwordInput;
	EditText confirmPasswordInput;
	/**
	 * Nothing in this class assigns it, so it must hold the new password before
	 * submitPasswordUpdate runs.
	 */
	String password;
	private String userName, phone, code;

	private Button nextButton;

	/**
	 * Request code handed to sendRequest with every update request; it stays 0.
	 */
	int updateRequest = 0;
	private ResultCallback updateCallback = new PasswordUpdateCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.password_update_layout);

		phone = getIntent().getStringExtra("phone");
		userName = getIntent().getStringExtra("name");
		code = getIntent().getStringExtra("code");

		initViews();
	}

	/**
	 * 初始化窗体
	 */
	private void initViews() {

		Title_View title = (Title_View) findViewById(R.id.title);
		title.backIcon.setOnClickListener(new PasswordUpdateBackClick(this));
		title.centerText.setText(getString(R.string.update_passwode));
		/*
		 * 输入新密码及确认密码
		 */
		passwordInput = (EditText) findViewById(R.id.password_text);
		confirmPasswordInput= (EditText) findViewById(R.id.password_text_again);

		/*
		 * 下一步
		 */
		nextButton = (Button) findViewById(R.id.next_step);
		nextButton.setOnClickListener(new PasswordUpdateSubmitClick(this));

	}

	/**
	 * 重置密码请求
	 */
	final void submitPasswordUpdate() {

		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> paramsMap = new HashMap<String, String>();

		try {
			paramsMap.put("username", userName);
			paramsMap.put("phone", phone);
			paramsMap.put("code", code);
			paramsMap.put("password", password);
			// The same value goes out as both password and confirmPassword, so any comparison of
			// the two input fields has to happen before this call.
			paramsMap.put("confirmPassword", password);
		} catch (Exception e) {
			e.printStackTrace();
		}

		httpClient.sendRequest(updateRequest,"https://api.service.example/app/user/passwordRecoveryUpdate",updateCallback,paramsMap);
	}

	/**
	 * 清除登录信息,并启动登录界面
	 */
	@Override
	public void clearCredentials(){
		super.clearCredentials();
		Intent intent = new Intent();
		intent.setClass(PasswordUpdateActivity.this,LoginActivity.class);
		startActivity(intent);
		finish();

	}
}
