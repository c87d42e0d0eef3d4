/*
 * Shows the stored username, email and phone and opens screens to change them. Values come from
 * UserPrefs in onResume rather than onCreate, so they refresh each time the user returns from a
 * change screen. The three rows share one onClick. It starts AccountChangeActivity with the
 * isChangePhone flag for the email or phone row, or ChangePasswordActivity for the password row.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.widget.Title_View;

/**
 * 个人信息界面
 */
public class PersonInfoActicity extends BaseActivity implements View.OnClickListener{
	//初始化变量
	private TextView usernameText;			//User Name
	private TextView emailText;				//Email
	private TextView bindPhoneText;			//绑定手机号
	private LinearLayout emailLayout;		//邮箱
	private LinearLayout bindPhoneLayout;	//绑定手机号
	private LinearLayout modifyPwdLayout;
	/**
	 * Reused for every click, so the isChangePhone extra from an earlier row click is still on it
	 * when the password screen is opened.
	 */
	private Intent intent = new Intent();	//意图

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_personinfo);
		
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Writes to the text views that initViews looks up, so onCreate must have run initViews
		// first; onResume always follows it.
		loadUserInfo();
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews() {
		/*
		 * 标题
		 */
		Title_View title = (Title_View) findViewById(R.id.title);
		title.backIcon.setOnClickListener(new PersonInfoBackClick(this));
		title.centerText.setText(getString(R.string.personinfo));

		/*
		 * 主界面
		 */
		usernameText = (TextView) findViewById(R.id.username_text);
		emailText = (TextView) findViewById(R.id.email_text);
		bindPhoneText = (TextView) findViewById(R.id.bind_phone_text);
		
		/*
		 * 控件
		 */
		emailLayout = (LinearLayout) findViewById(R.id.email_linear);
		bindPhoneLayout = (LinearLayout) findViewById(R.id.bind_phone_linear);
		modifyPwdLayout = (LinearLayout) findViewById(R.id.modifyPwd_linear);
		
		/*
		 * 点击事件
		 */
		bindPhoneLayout.setOnClickListener(this);
		modifyPwdLayout.setOnClickListener(this);
		emailLayout.setOnClickListener(this);
	}
	
	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {
		/*
		 * User Name
		 */	
		usernameText.setText(UserPrefs.getString("username"));
		/*
		 * Email
		 */
		emailText.setText(UserPrefs.getString("email"));
		/*
		 * 绑定手机号
		 */
		bindPhoneText.setText(UserPrefs.getString("phone"));
	}
	
	/*
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.email_linear:	// 绑定邮箱
			intent.setClass(PersonInfoActicity.this, AccountChangeActivity.class);
			// The email and phone rows open the same screen; only this flag differs between them.
			intent.putExtra("isChangePhone", false);
			startActivity(intent);
			break;
		case R.id.bind_phone_linear:	// 绑定手机号
			intent.setClass(PersonInfoActicity.this, AccountChangeActivity.class);
			intent.putExtra("isChangePhone", true);
			startActivity(intent);
			break;
		case R.id.modifyPwd_linear:
			intent.setClass(PersonInfoActicity.this, ChangePasswordActivity.class);
			startActivity(intent);
			break;
		}
	}
}
