/*
 * Shows a completion screen whose back icon and two buttons each get their own listener object
 * holding this activity; those listeners decide where each one leads.
 */
package com.tormeno.android.ui;

import android.os.Bundle;
import android.widget.Button;

import com.tormeno.android.R;
import com.tormeno.android.ui.widget.Title_View;

public class PersonInfoComplateActivity extends BaseActivity {
	private Button seeSomethingButton;
	private Button paySocialButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.personinfocomplate_activity);

		initViews();
	}
	
	public void initViews() {
		
		Title_View title = (Title_View) findViewById(R.id.title);
		// Replaces the back icon's background with the previous drawable before its click listener
		// is attached.
		title.backIcon.setBackgroundResource(R.drawable.previous);
		title.backIcon.setOnClickListener(new PersonInfoComplateBackClick(this));
		title.centerText.setText(getString(R.string.Social_security_into_the));
		
		seeSomethingButton = (Button) findViewById(R.id.see_something);
		paySocialButton = (Button) findViewById(R.id.pay_social);
		seeSomethingButton.setOnClickListener(new PersonInfoComplateHomeClick(this));
		paySocialButton.setOnClickListener(new PersonInfoComplateSecurityClick(this));
	}

}
