/*
 * Social-insurance tab hosted inside SocicalMainActivity. It shows a RingView with day and times
 * counts, and rows for orders, address, hospital, payment area and contact, each with its own
 * click class. Every request uses MysocialResponseCallback, with a distinct request code per call.
 * onResume registers the activity as current, fetches progress without a dialog, clears paused and
 * starts ProgressAnimTask. onPause sets paused and unregisters. A region picked in another screen
 * comes back through onActivityResult and is saved with updatePaymentArea.
 */
package com.tormeno.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.SecurityApp;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.AreaRegion;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.widget.Icon_info_View;
import com.tormeno.android.ui.widget.RingView;

import java.util.HashMap;

public class MysocialActivity extends BaseActivity {

	RingView ringView;
	TextView daysView;
	TextView timesView;

	private TextView renewView;
	private Icon_info_View unpaidView;
	private Icon_info_View historyView;
	private Icon_info_View cancelView;
	private Icon_info_View addressView;
	private Icon_info_View hospitalView;
	private Icon_info_View payAreaView;
	private Icon_info_View contactView;

	int noPayOrder;

	private SocicalMainActivity parentActivity;

	/**
	 * Set from the region picker result and read by updatePaymentArea.
	 */
	AreaRegion selectedRegion;
	int regionRequest = 0;
	int designatedRequest = 1;
	int updateAreaRequest = 4;
	int progressRequest = 3;
	int userInfoRequest = 5;
	int orderRequest = 6;
	/**
	 * True from onPause until onResume clears it, just before the animation task starts.
	 */
	boolean paused = false;

	private ResultCallback requestCallback = new MysocialResponseCallback(this);

	/**
	 * The badge shows only when the value is exactly 1; every other value, including 2, hides it.
	 * The value is then forwarded in arg1 to the parent's handler.
	 */
	void updateUnpaidBadge(int noPayOrder) {
		if (noPayOrder == 1) {
			unpaidView.showPoint();
		} else {
			unpaidView.hidePoint();
		}
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = noPayOrder;
		parentActivity.handler.sendMessage(msg);
	}

	private void clearCurrent() {
		Activity top = SecurityApp.getInstance().getCurrentActivity();
		if (top != null && top.equals(this)) {
			SecurityApp.getInstance().setCurrentActivity(null);
		}
	}

	/**
	 * Requests the base user info with the token only.
	 */
	final void loadUserInfo() {
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> params = new HashMap<String, String>();
		try {
			params.put("token", UserPrefs.getAccessToken());
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient.sendRequest(userInfoRequest, "https://api.service.example/app/user/getUserBaseInfo", requestCallback,params);
	}

	final void loadOrders() {
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> params = new HashMap<String, String>();
		try {
			params.put("token", UserPrefs.getAccessToken());
			// The status list goes as one literal string, not as repeated parameters.
			params.put("orderStatus", "[ 1, 2, 3, 10, 11, 30 ]");
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient.sendRequest(orderRequest, "https://api.service.example/app/order/getOrderListExtend", requestCallback, params);
	}

	/**
	 * Called only after selectedRegion has been checked non-null; the region code is sent as its
	 * String.valueOf form.
	 */
	private void updatePaymentArea() {
		showProgressDialog(getString(R.string.please_wait_updataing));
		HashMap<String, String> params = new HashMap<String, String>();
		try {
			params.put("token", UserPrefs.getAccessToken());
			params.put("region_code", String.valueOf(selectedRegion.getRegion_code()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient.sendRequest(updateAreaRequest, "https://api.service.example/app/user/updatePaymentArea", requestCallback, params);
	}

	/**
	 * No progress dialog here, so the fetch on each resume runs without blocking the screen.
	 */
	private void loadSocialProgress() {
		HashMap<String, String> params = new HashMap<String, String>();
		try {
			params.put("token", UserPrefs.getAccessToken());
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient.sendRequest(progressRequest,"https://api.service.example/app/user/socialSecurityProgess",requestCallback, params);
	}

	public void initViews() {
		daysView = (TextView) findViewById(R.id.days);
		timesView = (TextView) findViewById(R.id.times);
		ringView = (RingView) findViewById(R.id.ringview);

		renewView = (TextView) this.findViewById(R.id.Renew);
		renewView.setOnClickListener(new MysocialRenewClick(this));
		
		unpaidView = (Icon_info_View) this.findViewById(R.id.unpay);
		unpaidView.setIconAndName(R.drawable.jinpo_noorder, getString(R.string.UnfilledOrders));
		unpaidView.setOnClickListener(new MysocialUnpaidClick(this));
		
		historyView = (Icon_info_View) this.findViewById(R.id.history);
		historyView.setIconAndName(R.drawable.jinpo_order, getString(R.string.OrderHistoryQuery));
		historyView.setOnClickListener(new MysocialHistoryOrdersClick(this));
		
		cancelView = (Icon_info_View) this.findViewById(R.id.cancel);
		cancelView.setIconAndName(R.drawable.jinpo_recall, getString(R.string.OrderCancelQuery));
		cancelView.setOnClickListener(new MysocialCancelOrdersClick(this));
		
		addressView = (Icon_info_View) this.findViewById(R.id.changeaddr);
		addressView.setIconAndName(R.drawable.jinpo_add, getString(R.string.ResidentialAddressChange));
		addressView.setOnClickListener(new MysocialLiveAddressClick(this));
		
		hospitalView = (Icon_info_View) this.findViewById(R.id.changehosp);
		hospitalView.setIconAndName(R.drawable.jinpo_hosp, getString(R.string.ChangeDesignated));
		hospitalView.setOnClickListener(new MysocialDesignatedClick(this));
		
		payAreaView = (Icon_info_View) this.findViewById(R.id.changepayarea);
		payAreaView.setIconAndName(R.drawable.jinpo_area, getString(R.string.region_change));
		payAreaView.setOnClickListener(new MysocialRegionClick(this));
		
		contactView  = (Icon_info_View) this.findViewById(R.id.changecontact);
		contactView.setIconAndName(R.drawable.jinpo_person, getString(R.string.contact_change));
		contactView.setOnClickListener(new MysocialContactClick(this));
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
		if (resultCode == RESULT_OK) {
			// Only the region picker result with key region_code is handled, and a null region is
			// ignored.
			if (requestCode == regionRequest) {
				String key = data.getStringExtra("key");
				if (key.equals("region_code")) {
					selectedRegion = (AreaRegion) data.getSerializableExtra("value");
					if (selectedRegion != null) {
						updatePaymentArea();
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_social_activity);
		// Null when not embedded, and the cast throws for another parent type; updateUnpaidBadge
		// relies on it.
		parentActivity = (SocicalMainActivity) getParent();
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is left unhandled so it passes on; every other key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		clearCurrent();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SecurityApp.getInstance().setCurrentActivity(this);
		loadSocialProgress();
		// Cleared before the animation task starts, which receives this activity.
		paused = false;
		new ProgressAnimTask(this).execute(200);
	}

}
