/*
 * Shows two Icon_Select options in a SplitView, each with its own click listener, plus navigation
 * controls chosen by the "type" extra. onCreate reads that extra into mode before initViews,
 * because initViews uses mode to decide which controls are visible and which listeners they get.
 * updatePaymentType posts the token and the chosen type with paymentRequest, and
 * ModeChooseCallback handles the reply. Back finishes the screen only in modes 0 and 3.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.widget.Icon_Select;
import com.tormeno.android.ui.widget.SplitView;

import java.util.HashMap;

public class ModeChooseActivity extends BaseActivity {

	/**
	 * Only 0, 1, 3 and 4 change the controls; any other value leaves both at their layout defaults
	 * with no listeners.
	 */
	int mode = 0;


	public SplitView splitView;
	private TextView passButton;
	private LinearLayout backLayout;


	int paymentRequest = 1;
	int defaultMode=0;

	private ResultCallback paymentCallback = new ModeChooseCallback(this);

	/**
	 * The progress dialog is shown first. The try covers only building params, so the request is
	 * sent even if reading the token throws.
	 */
	void updatePaymentType(int paymentType) {
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> params = new HashMap<String, String>();
		try {
			params.put("token", UserPrefs.getAccessToken());
			params.put("paymentType", String.valueOf(paymentType));
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient.sendRequest(paymentRequest,"https://api.service.example/app/user/updatePaymentType", paymentCallback,params);
	}

	public void initViews() {
		passButton=(TextView) this.findViewById(R.id.pass);
		backLayout=(LinearLayout) this.findViewById(R.id.back);
		// Mode 1 shows only the pass button.
		if (mode==1) {
			backLayout.setVisibility(View.GONE);
			passButton.setVisibility(View.VISIBLE);
			passButton.setOnClickListener(new ModeChooseSocialListener(this));
		} else {
			// Mode 0 shows only the back area.
			if (mode==0) {
				passButton.setVisibility(View.GONE);
				backLayout.setVisibility(View.VISIBLE);
				backLayout.setOnClickListener(new ModeChooseBackListener(this));
			} else {
			   // Mode 3 shows both, each with its own listener, different from modes 0 and 1.
			   if(mode==3){
				   backLayout.setVisibility(View.VISIBLE);
				   passButton.setVisibility(View.VISIBLE);
				   passButton.setOnClickListener(new ModeChooseSocialMainListener(this));
				   backLayout.setOnClickListener(new ModeChooseCancelListener(this));
			   }else{
				   // Mode 4 hides both and attaches no listeners.
				   if (mode==4) {
				       backLayout.setVisibility(View.GONE);
				       passButton.setVisibility(View.GONE);
				   }
			   }
			}
		}
		splitView = (SplitView) findViewById(R.id.splitView);
		Icon_Select leftView = new Icon_Select(this);
		leftView.setOnClickListener(new ModeChooseEnrolClickListener(this));
		Icon_Select rightView = new Icon_Select(this);
		rightView.setOnClickListener(new ModeChooseTransferClickListener(this));
		// Each option gets an icon and three strings.
		splitView.setLeftView(leftView.setContent(R.drawable.check_add,R.string.The_new_social_security,R.string.never_Pay_social_security,R.string.i_want_Pay_social_security));
		splitView.setRightView(rightView.setContent(R.drawable.check_change,R.string.Social_security_into_the,R.string.Before_to_pay_social_security,R.string.I_want_to_pay_social_security));
	}

	@Override
	public void clearCredentials() {
		super.clearCredentials();
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so in modes 1, 4 and any other value the back press
		// is swallowed.
		if (mode==1) {
		}else{
			if (mode==4) {
			}else{
				if(mode==0||mode==3){
				   finish();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mode_choese);
		Intent  intent=getIntent();
		// Defaults to 1 when the extra is absent.
		mode=intent.getIntExtra("type", 1);
		initViews();
	}

}
