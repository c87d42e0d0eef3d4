/*
 * Starts hospital selection. It loads the hospital list for the user's token, sets up the tab bar,
 * and can request area regions by level. Tapping a row opens either a region's hospital list or
 * one hospital's detail, both for a result. Any RESULT_OK that comes back is passed up with its
 * data and this screen finishes, so a choice made further down travels back to whoever opened it.
 */
package com.tormeno.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.AreaRegion;
import com.tormeno.android.bean.HosptalBean;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.adapter.AreaAdapter;
import com.tormeno.android.ui.uibean.RegionBean;
import com.tormeno.android.ui.widget.MessageTitleBarView;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.android.ui.widget.listview.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HospitalActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	MyListView listView;
	int regionLevel, pendingLevel;
	MessageTitleBarView titleBar;
	private int regionRequestId = 0, hospitalRequestId = 1;
	int hospitalListRequest = 1;
	AreaAdapter adapter;
	RegionBean regionBean = new RegionBean();
	List<HosptalBean> hospitals = new ArrayList<>();
	private ResultCallback responseListener = new HospitalDataCallback(this);
	ArrayList<AreaRegion> regions = new ArrayList<>();
	private String key;

	/**
	 * Maps a region level to its endpoint: 0 gives provinces, 1 cities, 2 districts. Any other
	 * level falls back to provinces, so level 5 yields getprov.
	 */
	private String getAreaUrl(int level) {
		if (level == 0) {
			return "https://api.app.example/app/area/getprov";
		} else if (level == 1) {
			return "https://api.app.example/app/area/getcity";
		} else if (level == 2) {
			return "https://api.app.example/app/area/getdist";
		} else {
			return "https://api.app.example/app/area/getprov";
		}
	}

	private void initViews() {
		Title_View title = (Title_View) findViewById(R.id.title);
		title.centerText.setText(getString(R.string.message));
		title.backIcon.setOnClickListener(new HospitalCloseListener(this));
		title.centerText.setText(R.string.Selection_of_designated);
		adapter = new AreaAdapter(this);

		listView = (MyListView) findViewById(R.id.listHosp2);
		titleBar = (MessageTitleBarView) findViewById(R.id.title_bar);
		titleBar.resetTitles();
		titleBar.getTitleLeft().setOnClickListener(
				new HospitalLeftTabListener(this));
		titleBar.getTitleRight().setOnClickListener(
				new HospitalRightTabListener(this));
		// Clicking the left tab in code runs HospitalLeftTabListener straight away, so the initial
		// tab state is set as if the user had tapped it.
		titleBar.getTitleLeft().performClick();
		listView.setOnItemClickListener(this);

	}

	/**
	 * The level also serves as the request id. That lets the shared callback tell province, city
	 * and district replies apart, and parentKey is the key of the area one level up.
	 */
	final void loadRegions(int level, String parentKey) {
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> params = new HashMap<>();
		params.put("parentkey", parentKey);
		httpClient.sendRequest(level, getAreaUrl(level),responseListener, params);
	}

	private void loadHospitals() {
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> params = new HashMap<>();
		// Only the access token is sent, so the server alone decides which hospitals come back.
		params.put("token", UserPrefs.getAccessToken());
		httpClient.sendRequest(hospitalListRequest, "https://api.app.example/app/medicalInstitution/getMedicalInfoByLiveAdress",
						responseListener, params);
	}

	/**
	 * Runs the base clearing, blanks the stored username and password, opens LoginActivity and
	 * closes this screen.
	 */
	@Override
	public void clearCredentials() {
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
		// Only RESULT_OK is forwarded. A cancelled child leaves this screen open.
		if (resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital);
		// The "type" extra, defaulting to 0, becomes regionLevel. It decides in onItemClick
		// whether a tap opens a region list or a hospital detail.
		regionLevel = getIntent().getIntExtra("type", 0);
		key = getIntent().getStringExtra("key");
		initViews();
		loadHospitals();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		if (regionLevel == 1) {
			intent.setClass(this, HosptalSelectAcitivity.class);
			intent.putExtra("key", key);
			// List positions are one ahead of the backing lists, so row 1 maps to element 0.
			intent.putExtra("region", regions.get(position - 1));
			startActivityForResult(intent, regionRequestId);
		} else {
			intent.setClass(this, HospAddrActivity.class);
			intent.putExtra("key", key);
			intent.putExtra("hosptalBean", hospitals.get(position - 1));
			startActivityForResult(intent, hospitalRequestId);
		}
	}

}
