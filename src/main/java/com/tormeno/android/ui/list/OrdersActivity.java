/*
 * Shows a paged list of the user's orders. The "type" Intent extra chooses both the status filter
 * and the title: "cancel", "unfill" or any other value. Every request goes through loadOrders,
 * which asks for the page after pager's current one and sends the response to an OrdersCallback
 * built around this activity. Loading starts in onResume rather than onCreate, and onPause steps
 * the page number back by one before that reload. Pull-to-refresh starts over with a new Pager,
 * and load-more continues until the page number reaches the page count.
 */
package com.tormeno.android.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.OrderBean;
import com.tormeno.android.bean.Pager;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.BaseActivity;
import com.tormeno.android.ui.LoginActivity;
import com.tormeno.android.ui.adapter.OrderAdapter;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.android.ui.widget.listview.ListViewListener;
import com.tormeno.android.ui.widget.listview.MyListView;

import java.util.ArrayList;
import java.util.HashMap;

public class OrdersActivity extends BaseActivity implements ListViewListener {
	private Pager pager;
	OrderAdapter adapter;
	MyListView listView;
	ArrayList<OrderBean> orders = new ArrayList<OrderBean>();
	private LinearLayout usefulNationLayout;
	LinearLayout noDataLayout;
	private String type;
	/**
	 * Creates a Pager on first use if the field is null, so onLoadMore can always read one.
	 */
	private Pager getPager(){
		if(pager == null){
			pager = new Pager();
		}
		return pager;
	}
	void setPager(Pager pager){
		this.pager = pager;
	}

	private ResultCallback callback=new OrdersCallback(this);
	private void loadOrders(){
		// Only a request made at page number 0 shows the progress dialog.
		if(pager.getPageNumber()==0){
			showProgressDialog(getString(R.string.please_wait));
		}
		HashMap<String, String> params = new HashMap<String, String>();
		try {
			params.put("token", UserPrefs.getAccessToken());
			// "cancel" sends a single status value. Every other type, including a null extra,
			// sends the longer list.
			if("cancel".equals(type)){
				params.put("orderStatus", "[5]");
			}else{
				params.put("orderStatus", "[12,13, 21, 22, 23,24, 25,26,27,28]");
			}
			// Sends pageNumber + 1, so page number 0 requests page 1.
			params.put("pageNumber", (pager.getPageNumber()+1)+"");
			params.put("pageSize", pager.getPageSize()+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// fromWhere is 0 for every request here, refresh and load-more alike.
		httpClient.sendRequest(0, "https://api.app.example/app/order/getOrderListExtend",
				callback, params);
	}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.red_envelopes_layout);
		type = getIntent().getStringExtra("type");
		usefulNationLayout = (LinearLayout) findViewById(R.id.usefulNation);
		usefulNationLayout.setVisibility(View.GONE);
		noDataLayout = (LinearLayout) findViewById(R.id.nodate_layout);
		listView = (MyListView) findViewById(R.id.lvShow);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setMyListViewListener(this);
		Title_View titleView = (Title_View) findViewById(R.id.title);
		if("unfill".equals(type)){
			titleView.centerText.setText(getString(R.string.UnfilledOrders));
		}else if("cancel".equals(type)){
			titleView.centerText.setText(getString(R.string.OrderCancelQuery));
		}
		else{
			titleView.centerText.setText(getString(R.string.OrderHistoryQuery));
		}
		titleView.backIcon.setOnClickListener(new OrdersToHomeListener(this));
		// The Pager must exist before onResume, which Android calls after onCreate and which calls
		// loadOrders.
		pager = new Pager();

		adapter = new OrderAdapter(OrdersActivity.this, orders);
		adapter.setType(type);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Because loadOrders sends pageNumber + 1, a page number of 3 drops to 2 here, and the
		// resume request asks for page 3. A page number of 0 is left unchanged.
		int pageNumber = pager.getPageNumber();
		if(pageNumber > 0){
			pager.setPageNumber(pageNumber - 1);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When the adapter is editable, the list is rebuilt from scratch: orders are cleared and
		// page 1 is requested.
		if(adapter.isEditable()){
			orders.clear();
			pager.setPageNumber(0);
		}
		loadOrders();
	}


	@Override
	public void clearCredentials() {
		super.clearCredentials();
		Intent intent=new Intent();
		intent.setClass(OrdersActivity.this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onRefresh() {
		// Replacing the Pager discards the paging state before the list is cleared and reloaded.
		pager = new Pager();
		orders.clear();
		loadOrders();
	}

	@Override
	public void onLoadMore() {
		Log.e("onLoadMore", "onLoadMore");
		if(adapter !=null){
			// Turning edit mode off means a later onResume keeps the loaded orders instead of
			// clearing them.
			adapter.setEditable(false);
		}
		// Once the page number reaches the page count, a toast shows and the list's load-more
		// state is stopped instead of sending a request.
		if(getPager().getPageNumber()>=getPager().getPageCount()){
			Toast.makeText(OrdersActivity.this, R.string.notMore, Toast.LENGTH_LONG).show();
			listView.stopLoadMore();
		}else {
			loadOrders();
		}
	}
}
