/*
 * Displays the username, email and phone held by PersonInfoManager, and wires the email and phone
 * rows to listener objects that receive this activity. Each text view is overwritten only when its
 * value is non-empty, so a missing value leaves the layout's own text in place.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.ui.uibean.PersonInfoManager;
import com.tormeno.android.ui.widget.Title_View;

/**
 * 个人信息
 */
public class PersonalDataActivity extends BaseActivity {
	
	private TextView usernameText;
	private TextView emailText;
	private TextView phoneText;
	
	private LinearLayout usernameLayout;
	private LinearLayout emailLayout;
	private LinearLayout phoneLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_data);
		initViews();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK replies are examined; the returned key extra is then compared with
		// region_code.
		if (resultCode == RESULT_OK) {  
            String key = data.getStringExtra("key");  
            if (key.equals("region_code")){
            }
		}
	}
	
	public void initViews() {
		/*
		 * 标题和返回
		 */
		Title_View title = (Title_View)findViewById(R.id.title);
		title.backIcon.setBackgroundResource(R.drawable.previous);
		title.backIcon.setOnClickListener(new PersonalDataBackClick(this));
		title.centerText.setText(getString(R.string.person_data));
		
		usernameText= (TextView)findViewById(R.id.username);
		emailText= (TextView)findViewById(R.id.email);
		phoneText= (TextView)findViewById(R.id.BindingMobilePhone);
		
		usernameLayout = (LinearLayout)findViewById(R.id.usernameLL);
		emailLayout = (LinearLayout)findViewById(R.id.emailLL);
		phoneLayout = (LinearLayout)findViewById(R.id.BindingMobilePhoneLL);
		
		String username = PersonInfoManager.getUserName();
		if (!TextUtils.isEmpty(username))	
			usernameText.setText(username);
		
		// Email and phone come from findValue and are cast to String, while the username has its
		// own getter.
		String email = (String) PersonInfoManager.findValue("email");
		if (!TextUtils.isEmpty(email))	
			emailText.setText(email);
		
		emailLayout.setOnClickListener(new PersonalDataEmailClick(this));
		
		String phone = (String) PersonInfoManager.findValue("phone");
		if (!TextUtils.isEmpty(phone))	
			phoneText.setText(phone);
		
		phoneLayout.setOnClickListener(new PersonalDataPhoneClick(this));
	}
}
