/*
 * Account tab hosted inside SocicalMainActivity. It shows the stored username and id number, a
 * panel that opens PersonInfoActicity, and Icon_info_View rows that each open their own screen
 * through a dedicated listener. On every resume it registers as SecurityApp's current activity,
 * releases the TencentShareHelper instance and reloads the view count. On pause it unregisters,
 * but only if it is still the current one. Replies to viewCountRequest and shareRequest both go to
 * MyAccountCallback.
 */
package com.tormeno.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.SecurityApp;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.ShareInfo;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.share.TencentShareHelper;
import com.tormeno.android.ui.widget.Icon_info_View;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.util.StringUtils;

import java.util.HashMap;

public class MyAccountActivity extends BaseActivity implements View.OnClickListener {
	private TextView usernameView;// 用户名
	private TextView idNoView;// 身份证
	
	private LinearLayout guidPanel;

	private Icon_info_View balanceView;
	private Icon_info_View redPackageView;
	private Icon_info_View messageView;
	private Icon_info_View shareView;
	private Icon_info_View feedbackView;
	private Icon_info_View settingView;
	
	/**
	 * Taken from getParent in onCreate. It is null when the activity is not embedded, and the cast
	 * throws if the parent is another type.
	 */
	private SocicalMainActivity parentActivity;

	ShareInfo shareInfo;

	int viewCountRequest = 0;
	int shareRequest = 1;

	Handler handler = new MyAccountShareHandler(this);
	private ResultCallback requestCallback = new MyAccountCallback(this);

	/**
	 * Clears the global current activity only while it is still this one, so a newer activity that
	 * has already registered is not wiped.
	 */
	private void clearCurrent() {
		Activity top = SecurityApp.getInstance().getCurrentActivity();
		if (top != null && top.equals(this)) {
			SecurityApp.getInstance().setCurrentActivity(null);
		}
	}

	/**
	 * Sets this screen's badge, then forwards the count in arg1 to the parent's handler, so the
	 * parent needs no request of its own.
	 */
	private void updateMessageCount(int count) {
		if (count > 0) {
			messageView.showPoint();
		} else {
			messageView.hidePoint();
		}
		Message msg = new Message();
		msg.what = 5;
		msg.arg1 = count;
		parentActivity.handler.sendMessage(msg);
	}

	/**
	 * The request is sent even if building params throws.
	 */
	private void loadViewCount() {
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> params = new HashMap<String, String>();
		try {
			params.put("token", UserPrefs.getAccessToken());
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient.sendRequest(viewCountRequest,"https://api.service.example/app/xg/getViewCount", requestCallback, params);
	}

	/**
	 * Sends the token and the app version name.
	 */
	final void loadShareInfo() {
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> params = new HashMap<String, String>();
		try {
			params.put("token", UserPrefs.getAccessToken());
			params.put("appVersion", StringUtils.getVersionName(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient.sendRequest(shareRequest, "https://api.service.example/app/share", requestCallback, params);
	}

	
	public void initViews() {
		Title_View titleView = (Title_View) this.findViewById(R.id.title);
	    // INVISIBLE keeps the icon's space, so the title text stays where it is.
	    titleView.backIcon.setVisibility(View.INVISIBLE);
		titleView.centerText.setText(getString(R.string.my_account));
		
		usernameView = (TextView) this.findViewById(R.id.name_title);
		idNoView = (TextView) this.findViewById(R.id.name);
		
		String username = UserPrefs.getString("username");
		// The username is set even when empty, but the id number is only set when present, so
		// otherwise the layout's text stays.
		usernameView.setText(username);
		
		String idNo = UserPrefs.getString("idNo");
		if(!TextUtils.isEmpty(idNo)){
			idNoView.setText(idNo);
		}
		
		guidPanel=(LinearLayout) findViewById(R.id.guid_panl);
		// Only this panel uses the activity's own onClick; the rows below get dedicated listeners.
		guidPanel.setOnClickListener(this);
		
		balanceView=(Icon_info_View) this.findViewById(R.id.AccountBalance);
		balanceView.setIconAndName(R.drawable.user_wallet, getString(R.string.AccountBalance));
		balanceView.setOnClickListener(new MyAccountBalanceClickListener(this));
		
		redPackageView=(Icon_info_View) this.findViewById(R.id.theredPackage);
		redPackageView.setIconAndName(R.drawable.user_red, getString(R.string.theredPackage));
		redPackageView.setOnClickListener(new MyAccountRedEnvelopeClickListener(this));
		
		messageView=(Icon_info_View) this.findViewById(R.id.message);
		messageView.setIconAndName(R.drawable.user_massages, getString(R.string.mymessage));
		messageView.setOnClickListener(new MyAccountMessageClickListener(this));
		
		shareView=(Icon_info_View) this.findViewById(R.id.share);
		shareView.setIconAndName(R.drawable.user_shared, getString(R.string.share_friends));
		shareView.setOnClickListener(new MyAccountShareClickListener(this));
		
		feedbackView=(Icon_info_View) this.findViewById(R.id.feedback_view);
		feedbackView.setIconAndName(R.drawable.user_opinion, getString(R.string.feedback));
		feedbackView.setOnClickListener(new MyAccountSuggestClickListener(this));
		
		settingView=(Icon_info_View) this.findViewById(R.id.AccountSetting);
		settingView.setIconAndName(R.drawable.user_set, getString(R.string.AccountSetting));
		settingView.setOnClickListener(new MyAccountSettingClickListener(this));
	}
	
    /**
     * Same badge rule as updateMessageCount but without notifying the parent.
     */
    public void setMessageBadge(int cnt) {
    	if (cnt > 0) {
			messageView.showPoint();
		} else {
			messageView.hidePoint();
		}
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guid_panl:
			Intent intent = new Intent();
			intent.setClass(this, PersonInfoActicity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_account_activity);
		parentActivity = (SocicalMainActivity) getParent();
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false leaves back unhandled so it passes on; every other key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		clearCurrent();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SecurityApp.getInstance().setCurrentActivity(this);
		// Called on every resume, before the view count reload.
		TencentShareHelper.getInstance(this).release();
		// Reloaded on each resume so the badge reflects the current count.
		loadViewCount();
	}

}
