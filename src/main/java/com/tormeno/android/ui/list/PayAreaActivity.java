/*
 * Lets the user choose a payment area from a server-supplied list and returns the choice to the
 * caller under the caller's "key". The list is requested once on start with the stored access
 * token, and replies go to PayAreaResultCallback. A row tap returns that row at once, while the
 * "complete" button returns selectedRegion or shows a hint if none is set yet. When no
 * "region_code" extra is passed, the close button is hidden and hardware back is swallowed, so the
 * user has to pick an area.
 */
package com.tormeno.android.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.AreaRegion;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.BaseActivity;
import com.tormeno.android.ui.LoginActivity;
import com.tormeno.android.ui.adapter.AreaCheckAdapter;
import com.tormeno.android.ui.widget.Title_View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 支付地区选择
 * 
 */
public class PayAreaActivity extends BaseActivity {
	ListView listView;
	private String requestKey;
	AreaRegion selectedRegion;
	private String titleName;
	String regionCode;
	ArrayList<AreaRegion> regionList = new ArrayList<AreaRegion>();

	@Override
	public void clearCredentials() {
		super.clearCredentials();

		Intent intent = new Intent();
		intent.setClass(PayAreaActivity.this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_area_layout);
		// get the request key
		requestKey = getIntent().getStringExtra("key");
		titleName = getIntent().getStringExtra("name");
		regionCode = getIntent().getStringExtra("region_code");
		listView = (ListView) findViewById(R.id.lvShow);

		Title_View title = (Title_View) findViewById(R.id.title);
		if (titleName == null)
			titleName = getString(R.string.please_select);
		title.titleText.setText(titleName);

		// An empty or missing region code means no area is known yet, so the close button is
		// hidden.
		if (TextUtils.isEmpty(regionCode)) {
			title.leftButton.setVisibility(View.GONE);
		} else
			title.leftButton.setVisibility(View.VISIBLE);
		title.leftButton.setOnClickListener(new CloseListener());
		title.setRightText(getString(R.string.complete));
		title.rightButton.setOnClickListener(new ConfirmClickListener());
		listView.setOnItemClickListener(new ItemClickListener());
		loadPaymentArea();
	}

	private void loadPaymentArea() {
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> params = new HashMap<String, String>();
		String url = "https://api.example/app/user/getPaymentArea";
		try {
			// If reading the token throws, the stack trace is printed and the request is still
			// sent without a token.
			params.put("token", UserPrefs.getAccessToken());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Request id 0 is the only id this screen uses.
		httpClient.sendRequest(0, url, requestCallback, params);
	}

	AreaCheckAdapter regionAdapter;

	private class CloseListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			finish();
		}
	}

	private class ConfirmClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// With nothing selected yet, the button only shows a hint and the screen stays open.
			if (selectedRegion == null) {
				showToast(getString(R.string.showSelectedHint));
			} else
				returnResult(selectedRegion);
		}
	}

	void returnResult(AreaRegion data) {
		Intent intent = new Intent();
		intent.putExtra("key", requestKey);
		// The chosen AreaRegion itself goes under "value" next to the caller's "key".
		intent.putExtra("value", data);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// back is blocked until a region is known
		if (keyCode == KeyEvent.KEYCODE_BACK && TextUtils.isEmpty(regionCode)) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	private ResultCallback requestCallback = new PayAreaResultCallback(this);

	public class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// A tap stores the row as the selection and returns it straight away, without waiting
			// for the "complete" button.
			selectedRegion = (AreaRegion) regionAdapter.getItem(position);
			returnResult(selectedRegion);
		}
	}

}
