/*
 * Lists the hospitals of one area region a page at a time, with load-more paging, a search box and
 * a clear button. The region and an optional title name come from the Intent. Each page request
 * carries the token, the region code as county, a one-based page number and the page size, and
 * every reply goes to HosptalSelectDataCallback. A RESULT_OK from a child opened with request code
 * 1 is handed back up and this screen closes.
 */
package com.tormeno.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.AreaRegion;
import com.tormeno.android.bean.HosptalBean;
import com.tormeno.android.bean.Pager;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.adapter.HospitalAdapter;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.android.ui.widget.listview.ListViewListener;
import com.tormeno.android.ui.widget.listview.MyListView;

import java.util.ArrayList;
import java.util.HashMap;

public class HosptalSelectAcitivity extends BaseActivity implements ListViewListener {

	MyListView listView;
	EditText searchInput;
	ImageView clearButton;
	Pager pager;
	/**
	 * Two lists are kept; only hospitals is handed to the adapter here.
	 */
	ArrayList<HosptalBean> hospitals = new ArrayList<HosptalBean>(),	filteredHospitals= new ArrayList<HosptalBean>();
	
	String key;
	private String name;
	private AreaRegion region;
	HospitalAdapter hospitalAdapter;
	private ResultCallback responseListener = new HosptalSelectDataCallback(this);

	/**
	 * A Handler created this way is bound to the calling thread's Looper. SearchFilterTask
	 * therefore runs after the current message finishes, not inline.
	 */
	final void startDelayedLoad() {
		Handler handler = new Handler();
		handler.post(new SearchFilterTask(this));
	}

	private void loadPage() {
		// Only the first page shows the blocking spinner; later pages load without it.
		if (pager.getPageNumber() == 0)
			showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> params = new HashMap<>();
		try {
			params.put("token", UserPrefs.getAccessToken());
			params.put("county", region.getRegion_code());
			// The server page is one more than the pager's number, so a getPageNumber() of 2 asks
			// for page 3.
			params.put("pageNumber", "" + (pager.getPageNumber() + 1));
			params.put("pageSize", "" + pager.getPageSize());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Every page uses request id 0, so the callback cannot tell pages apart by id.
		httpClient.sendRequest(0,"https://api.app.example/app/medicalInstitution/listByArea", responseListener, params);
	}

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
	public void onRefresh() {
		Log.e("onRefresh", "onRefresh");

	}

	@Override
	public void onLoadMore() {
		Log.e("onLoadMore", "onLoadMore");
		// Stops once the loaded page number reaches the page count. For example, pageNumber 3 with
		// pageCount 3 shows notMore, ends the load-more state and sends nothing.
		if (pager.getPageNumber() >= pager.getPageCount()) {
			Toast.makeText(this, R.string.notMore, Toast.LENGTH_LONG).show();
			listView.stopLoadMore();
		}else{
			loadPage();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK is forwarded; other results leave this screen open.
		if (resultCode == Activity.RESULT_OK && requestCode==1) {
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_hosp_activity);
		listView = (MyListView) findViewById(R.id.listHosp2);
		clearButton = (ImageView) findViewById(R.id.ivDeleteText);
		searchInput = (EditText) findViewById(R.id.search);
		searchInput.setHint(R.string.search_hospital);
		Title_View title = (Title_View) findViewById(R.id.title);
		title.backIcon.setOnClickListener(new HosptalSelectBackListener(this));
		listView.setOnItemClickListener(new HosptalItemClickListener(this));
		// Pull-to-refresh is off, which is why onRefresh only logs; load-more stays on.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setMyListViewListener(this);
		Intent intent = getIntent();
		key = intent.getStringExtra("key");
		name = intent.getStringExtra("name");
		region = (AreaRegion) intent.getSerializableExtra("region");
		// A name extra, when present, takes precedence over the region name as the title.
		if (name != null) {
			title.setTitleText(name);
		} else {
			title.setTitleText(region.getRegion_name());
		}
		hospitalAdapter=new HospitalAdapter(this, hospitals);
		listView.setAdapter(hospitalAdapter);
		pager = new Pager();
		// With no region, no first page is requested and the list stays empty.
		if(region!=null){
			loadPage();
		}
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		clearButton.setOnClickListener(new SearchClearClickListener(this));
	}
}
