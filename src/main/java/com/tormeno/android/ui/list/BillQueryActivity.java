/*
 * Lists the user's bill entries for a month range, fetched page by page through the inherited
 * httpClient. onCreate sets a default range from one year before to one year after the current
 * month and requests a first page. Two Info_item_View rows each open a ClockPicker, whose
 * dateChangecallback writes the chosen month back into startTime or endTime. Every response goes
 * to one BillQueryCallback built around this activity. onLoadMore asks for the page after pager's
 * current one while pager reports more pages. Pull-to-refresh is off and load-more is on.
 */
package com.tormeno.android.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.BillBean;
import com.tormeno.android.bean.Pager;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.BaseActivity;
import com.tormeno.android.ui.LoginActivity;
import com.tormeno.android.ui.adapter.BillAdapter;
import com.tormeno.android.ui.uibean.DataCallback;
import com.tormeno.android.ui.uibean.KeyValuePersonInfo;
import com.tormeno.android.ui.widget.Info_item_View;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.android.ui.widget.clock.ClockPicker;
import com.tormeno.android.ui.widget.listview.ListViewListener;
import com.tormeno.android.ui.widget.listview.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BillQueryActivity extends BaseActivity implements
		View.OnClickListener, DataCallback,ListViewListener {
	private Button nextStepButton;

	private Info_item_View startTimeView;
	private Info_item_View endTimeView;
	TextView lastCountView;
	Pager pager;
	MyListView listView;
	BillAdapter adapter;
	String startTime;
	String endTime;
	List<BillBean>bills=new ArrayList<BillBean>();
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_search_layout);
		initViews();
		// Calendar.MONTH is zero-based, hence the +1. The month is not zero-padded, so month index
		// 2 yields strings ending in "-3", not the picker's "yyyy-MM" form "-03".
		Calendar date=Calendar.getInstance();
		int year=date.get(Calendar.YEAR);
		int month=date.get(Calendar.MONTH)+1;
		startTime=(year-1)+"-"+month;
		endTime=(year+1)+"-"+month;
		// The arguments are fromWhere 0 (the initial load), page 1 and page size 3. The page
		// number is not 0, so this call shows no progress dialog.
		loadBills(0,1,3);
		pager=new Pager();

	}

	private void initViews() {
		Title_View titleView = (Title_View) findViewById(R.id.title);
		titleView.backIcon.setOnClickListener(new BillQueryBackListener(this));
		titleView.setTitleText(getString(R.string.billQuery));
		startTimeView = (Info_item_View) findViewById(R.id.timestart);
		endTimeView = (Info_item_View) findViewById(R.id.timeend);
		listView = (MyListView) findViewById(R.id.lvShow);
		lastCountView = (TextView) findViewById(R.id.lastCount);
		
		// Only load-more is enabled, which matches the empty onRefresh.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setMyListViewListener(this);
		listView.setTextFilterEnabled(true);
		adapter = new BillAdapter(BillQueryActivity.this, bills);
		listView.setAdapter(adapter);

		// The keys "start" and "end" are what onClick and dateChangecallback compare to tell the
		// two rows apart.
		KeyValuePersonInfo startPerson = new KeyValuePersonInfo("start")
				.setName(getString(R.string.timestart))
				.setType(Info_item_View.TYPE_RIGHT_TEXT)
				.setText(getString(R.string.please_select_data));
		this.startTimeView.bind(startPerson);
		this.startTimeView.setOnClickListener(this);

		KeyValuePersonInfo endPerson =new KeyValuePersonInfo("end")
				.setName(getString(R.string.timeend))
				.setType(Info_item_View.TYPE_RIGHT_TEXT)
				.setText(getString(R.string.please_select_data));
		this.endTimeView.bind(endPerson);
		this.endTimeView.setOnClickListener(this);
		listView = (MyListView) findViewById(R.id.lvShow);
		listView.setOnItemClickListener(new BillQueryItemClickListener(this));
		nextStepButton = (Button) findViewById(R.id.next_step);
		nextStepButton.setOnClickListener(new BillQuerySearchListener(this));
	}

	/**
	 * fromWhere is passed through to httpClient: 0 for the initial load, 1 for load-more.
	 */
	final void loadBills(int fromWhere, int pageNumber, int pageSize) {
		// Only a call for page 0 shows the progress dialog; other pages load without it.
		if(pageNumber ==0){
			showProgressDialog(getString(R.string.please_wait));
		}
		HashMap<String, String> params = new HashMap<String, String>();
		// If building the params throws, the trace is printed and the request is still sent with
		// the entries added so far.
		try {
			params.put("token", UserPrefs.getAccessToken());
			params.put("startTime", startTime);
			params.put("endTime", endTime);
			params.put("pageNumber", pageNumber + "");
			params.put("pageSize", pageSize + "");

		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient.sendRequest(fromWhere,"https://api.app.example/app/user/getConsumLogList",
				callback, params);
	}

	/**
	 * Created once when the activity is constructed and shared by every loadBills call, initial or
	 * load-more.
	 */
	private ResultCallback callback=new BillQueryCallback(this);
	private void showDatePicker(String key,String date) {
		ClockPicker datePickerDialog=new ClockPicker(BillQueryActivity.this,R.style.Transparent,key);
		datePickerDialog.setDataCallback(BillQueryActivity.this);
		datePickerDialog.showWithDate(date);
	}
	

	/**
	 * After the base clearing, this opens LoginActivity and finishes this screen.
	 */
	@Override
	public void clearCredentials() {
		super.clearCredentials();
		Intent intent=new Intent();
		intent.setClass(BillQueryActivity.this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void dateChangecallback(String key, String result) {
		// The key is the one handed to ClockPicker in showDatePicker, so "start" or "end"; any
		// other key is ignored. Choosing a date only stores it and updates the row, and no request
		// is made here.
		if(key.equals("start")){
			startTime =result;
			startTimeView.setResult(startTime);
		}else if(key.equals("end")){
			endTime=result;
			endTimeView.setResult(endTime);
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		Log.e("onLoadMore", "onLoadMore");
		// Paging ends once the current page number reaches the page count. The list's load-more
		// state is then stopped, so the footer does not keep waiting.
		if(pager.getPageNumber()>=pager.getPageCount()){
			Toast.makeText(this, R.string.notMore, Toast.LENGTH_LONG).show();
			listView.stopLoadMore();
		}else {

			// Both ends of the range must be non-empty, or a toast asks for complete input and
			// nothing loads. fromWhere 1 marks this request as load-more.
			if (!TextUtils.isEmpty(startTime)&& ! TextUtils.isEmpty(endTime)) {
				loadBills(1, pager.getPageNumber() + 1, pager.getPageSize());
			}else {
				Toast.makeText(this,R.string.input_Incomplete, Toast.LENGTH_LONG).show();
			}
		}

	}

	@Override
	public void onClick(View v) {
		if (v instanceof Info_item_View) {
			Info_item_View infoView = (Info_item_View) v;
			String key=infoView.getKey();
			// The picker opens on the stored month for the tapped row. A null value, or an unknown
			// key, falls back to the current month formatted as "yyyy-MM".
			String date=null;
			if(key.equals("start")){
				date=startTime;
			}else if(key.equals("end")){
				date=endTime;
			}
			if(date==null){
				date=new SimpleDateFormat("yyyy-MM").format(new Date());
			}
			showDatePicker(key,date);

		}
	}
}
