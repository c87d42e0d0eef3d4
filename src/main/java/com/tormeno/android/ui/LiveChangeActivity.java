/*
 * Lets the user change their residential address. onCreate reads the "key" extra, wires the title
 * back icon, the address picker row and the save button, then requests the user's info behind a
 * progress dialog. The picker returns a RegionBean whose text is shown through showAddress, and
 * updateLiveAddress posts the new value. Both requests go through the one LiveChangeDataCallback
 * and differ only in the request code passed: 0 for the info load and 1 for the update.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.uibean.RegionBean;
import com.tormeno.android.ui.widget.Title_View;

import java.util.HashMap;

public class LiveChangeActivity extends BaseActivity {
	
	int addressSelectRequest = 0;
	int userInfoRequest = 0;
	int updateRequest = 1;
	
	TextView addressText;
	private RelativeLayout addressSelectLayout;
	private Button changeOkButton;
	String pageKey;
	
	/**
	 * 用户信息及生活地址请求的回调
	 */
	private ResultCallback responseListener = new LiveChangeDataCallback(this);
	
	private void initViews() {
		Title_View titleView = (Title_View) findViewById(R.id.title);
		titleView.backIcon.setOnClickListener(new LiveChangeBackListener(this));
		titleView.centerText.setText(R.string.ResidentialAddressChange);
		addressText = (TextView) findViewById(R.id.address_edit);
		addressSelectLayout = (RelativeLayout) findViewById(R.id.address_select);
		addressSelectLayout.setOnClickListener(new LiveAddressSelectClickListener(this));
		changeOkButton = (Button) findViewById(R.id.change_ok);
		changeOkButton.setOnClickListener(new LiveAddressSaveClickListener(this));
	}
	
	/**
	 * 加载用户信息
	 */
	private void loadUserInfo() {
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> paramMap = new HashMap<String, String>();
		try {
			// If reading the token throws, the exception is only printed and the request is still
			// sent, with no "token" entry in the map.
			paramMap.put("token", UserPrefs.getAccessToken());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "https://api.service.example/app/user/getUserInfoStep1";
		httpClient.sendRequest(userInfoRequest, url, responseListener, paramMap);
	}
	
	final void showAddress(String value) {
		addressText.setText(value);
	}
	
	/**
	 * 生活地址修改
	 */
	final void updateLiveAddress(String value) {
		showProgressDialog(getString(R.string.please_wait_updataing));
		HashMap<String, String> paramMap = new HashMap<String, String>();
		try {
			paramMap.put("token", UserPrefs.getAccessToken());
			paramMap.put("liveAddress", value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "https://api.service.example/app/user/updateLiveAddress";
		// Code 1 is what separates this response from the info load at code 0, since both use
		// responseListener.
		httpClient.sendRequest(updateRequest, url, responseListener, paramMap);	
	}
	
	@Override
	public void clearCredentials() {
		// Base cleanup runs first. Then the saved username and password are set to null, the login
		// screen opens, and this screen finishes so back does not return to it.
		super.clearCredentials();
		UserPrefs.putString("username", null);
		UserPrefs.putString("password", null);
		
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled and the request code is not checked, so any child activity
		// that returns OK with a RegionBean under "value" updates the address text.
		if (resultCode == RESULT_OK) {
			RegionBean city = (RegionBean) data
					.getSerializableExtra("value");
			if (city != null) {
				// The bean's toString is exactly the text the user sees in the address field.
				String address = city.toString();
				if (address != null) {
					showAddress(address);
				}
			}
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_change_layout);
		pageKey = getIntent().getStringExtra("key");
		initViews();
		// Views are bound before the request is sent, so addressText exists before any response
		// can reach showAddress.
		loadUserInfo();
	}
}
