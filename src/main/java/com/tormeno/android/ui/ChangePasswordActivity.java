/*
 * Changes the account password. initViews wires the submit button to a SubmitPasswordListener and
 * the back icon to a BackClickListener. validatePassword checks one entry and shows a toast naming
 * the offending field. submit posts the old, new and confirmation values held in the oldPassword,
 * newPassword and confirmPassword fields, and the reply goes to a PasswordCallback under
 * requestType.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.util.StringUtils;

import java.util.HashMap;

/** 修改密码 **/
public class ChangePasswordActivity extends BaseActivity {

	private int requestType = 1;
	
	private Button nextStepButton;

	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;
	
	/**
	 * Picks the label shown in the toast from type (2 old, 3 new, 4 confirm), then rejects an
	 * empty value or one that fails StringUtils.isValidUsername. Any other type leaves the label
	 * null. It returns true only when the value passes both checks.
	 */
	final boolean validatePassword(String password, int type) {
		boolean passed;
		String fieldName = null;
		
		
		switch (type) {
		case oldPasswordType:
			fieldName = getString(R.string.pwd);
			break;
		case newPasswordType:
			fieldName = getString(R.string.newpwd);
			break;
		case confirmPasswordType:
			fieldName = getString(R.string.ppwd);
			break;
		default:
			break;
		}

		if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, fieldName+getString(R.string.not_null), Toast.LENGTH_LONG).show();
			passed = false;
		} else if (!StringUtils.isValidUsername(password)) {
			Toast.makeText(this, fieldName+getString(R.string.fromat_error), Toast.LENGTH_LONG).show();
			passed = false;
		} else {
			passed = true;
		}

		return passed;
	}
	
	/**
	 * Performs no checks of its own; the three password fields must already hold the values to
	 * send. It shows a progress dialog and posts them together with the access token.
	 */
	final void submit() {
		showProgressDialog(getString(R.string.please_wait));
			
		HashMap<String, String> parameterValues = new HashMap<String, String>();
		
		try {
			parameterValues.put("token", UserPrefs.getAccessToken());
			parameterValues.put("oldPassword", oldPassword);
			parameterValues.put("password", newPassword);
			parameterValues.put("confirmPassword", confirmPassword);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		httpClient.sendRequest(requestType, "https://api.service.example/app/user/updatePwd", resultCallback, parameterValues);
	}
	
	public void initViews() {
		Title_View title = (Title_View) findViewById(R.id.title);
		title.backIcon.setOnClickListener(new BackClickListener(this));
		
		title.centerText.setText(getString(R.string.modifyPwd));
		
		oldPasswordEdit = (EditText) findViewById(R.id.pwd);
		
		newPasswordEdit = (EditText) findViewById(R.id.newpwd);

		confirmPasswordEdit = (EditText) findViewById(R.id.ppwd);
		nextStepButton = (Button) findViewById(R.id.next_step);
		nextStepButton.setOnClickListener(new SubmitPasswordListener(this));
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

	private ResultCallback resultCallback = new PasswordCallback(this);

	String oldPassword;
	String newPassword;
	String confirmPassword;
	
	/** 当前输入密码类型， 2：老密码；3：新密码；4：验证密码*/
	private final int oldPasswordType=2;
	private final int newPasswordType=3;
	private final int confirmPasswordType=4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_password_activity);
		initViews();
	}
}
