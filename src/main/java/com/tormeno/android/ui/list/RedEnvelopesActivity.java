/*
 * Shows the user's coupons (red envelopes) in a paged list with load-more, lets them toggle
 * several, and returns the selected ones to the caller under its "key". Envelopes already chosen
 * by the caller arrive in the "value" extra and are stored in envelopeMap by id, which taps then
 * keep up to date. Pages are requested through loadEnvelopes using the shared Pager, and replies
 * go to RedEnvelopesResultCallback. The "complete" button returns every envelope in envelopeList
 * whose select flag is set.
 */
package com.tormeno.android.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.Pager;
import com.tormeno.android.bean.RedEnvelopes;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.BaseActivity;
import com.tormeno.android.ui.LoginActivity;
import com.tormeno.android.ui.adapter.RedEnvelopeAdapter;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.android.ui.widget.listview.ListViewListener;
import com.tormeno.android.ui.widget.listview.MyListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 红包选择
 * 
 */
public class RedEnvelopesActivity extends BaseActivity implements ListViewListener {
	MyListView listView;
	private Pager pager;
	private String requestKey;

	@Override
	public void clearCredentials(){
		super.clearCredentials();
		
		Intent intent=new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Creates a Pager on first use, so onLoadMore always has one to read.
	 */
	private Pager getPager() {
		if (pager == null) {
			pager = new Pager();
		}
		return pager;
	}

	void setPager(Pager pager) {
		this.pager = pager;
	}

	RedEnvelopeAdapter adapter;
	private int requestType=0;
	/**
	 * The "Account" extra, passed on to the adapter; false when absent.
	 */
	private boolean accountMode;

	ArrayList<RedEnvelopes> envelopeList=new ArrayList<RedEnvelopes>();
	/**
	 * Selected envelopes by id; a duplicate id keeps only the last envelope put.
	 */
	HashMap<Integer,RedEnvelopes> envelopeMap=new HashMap<Integer,RedEnvelopes>();
	private LinearLayout ruleLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.red_envelopes_layout);
		requestKey=getIntent().getStringExtra("key");
		accountMode=getIntent().getBooleanExtra("Account", false);
		// The "value" extra is required, even if it is an empty list; selected.size() is called on it
		// without a null check.
		ArrayList<RedEnvelopes> selected = (ArrayList<RedEnvelopes>) getIntent().getExtras()  
		        .getSerializable("value");

		if(selected.size()>0){
			for(RedEnvelopes envelopes:selected){
				envelopeMap.put(envelopes.getId(), envelopes);
			}
		}
		listView = (MyListView) findViewById(R.id.lvShow);
		ruleLayout=(LinearLayout) findViewById(R.id.redpackage_rule);
		ruleLayout.setOnClickListener(new RedEnvelopesRuleClickListener(this));
		Title_View title = (Title_View) findViewById(R.id.title);
		title.titleText.setText(getString(R.string.my_red_package));
		title.leftButton.setOnClickListener(new CloseListener());
		title.rightButton.setText(R.string.complete);
		title.rightButton.setOnClickListener(new CompleteClickListener());
		listView.setOnItemClickListener(new RedEnvelopesItemClickListener(this));
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setMyListViewListener(this);
		// A fresh Pager starts each screen at page number 0, which makes the first load show a
		// progress dialog.
		pager = new Pager();
		adapter = new RedEnvelopeAdapter(this, envelopeList,accountMode);
		listView.setAdapter(adapter);
		loadEnvelopes();
	}
	/**
	 * Selection is read from each envelope's own flag in envelopeList, not from envelopeMap.
	 */
	final void returnSelectedEnvelopes(){
		ArrayList<RedEnvelopes> selectList=new ArrayList<RedEnvelopes>();
		for(int i=0;i<envelopeList.size();i++){
			RedEnvelopes envelope=envelopeList.get(i);
			if(envelope.isSelect())
				selectList.add(envelope);
		}
		Intent intent = new Intent();
		intent.putExtra("key", requestKey);
		Bundle bundle = new Bundle();
		bundle.putSerializable("value", selectList);
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	private class CompleteClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			returnSelectedEnvelopes();
		}
	}
	
	
	private class CloseListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			finish();
		}
	}

	public class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// List positions are one ahead of adapter positions here, so position 1 is adapter
			// item 0.
			Object o = adapter.getItem(position - 1);
			if(o instanceof RedEnvelopes){
				RedEnvelopes re=(RedEnvelopes) o;
				// Flips the flag, redraws the list, then adds or removes the id in envelopeMap to
				// match.
				re.setSelect(!re.isSelect());
				adapter.notifyDataSetChanged();
				if(re.isSelect()){
					envelopeMap.put(re.getId(), re);
				}else
					envelopeMap.remove(re.getId());
			}
		}
	}

	private void loadEnvelopes() {
		// Only the first page shows a blocking dialog; later pages load under the list's footer.
		if(pager.getPageNumber()==0)
			showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> params = new HashMap<String, String>();
		String url = "https://api.example/app/user/getUserCouponList";
		try {
			params.put("token", UserPrefs.getAccessToken());
			// The pager counts finished pages, so the next request asks for one more: with page
			// number 0 it requests page 1.
			params.put("pageNumber", (pager.getPageNumber() + 1) + "");
			params.put("pageSize", pager.getPageSize() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient.sendRequest(requestType,url, requestCallback, params);
	}

	private ResultCallback requestCallback =new RedEnvelopesResultCallback(this);

	@Override
	public void onRefresh() {
		// Pull refresh is turned off in onCreate, so this only logs.
		Log.e("onRefresh", "onRefresh");
	}

	@Override
	public void onLoadMore() {
		Log.e("onLoadMore", "onLoadMore");
		// Stops when every page is loaded: with page number 3 and page count 3 it shows the
		// no-more toast and ends the footer's loading state, and otherwise it requests the next
		// page.
		if (getPager().getPageNumber() >= getPager().getPageCount()) {
			Toast.makeText(this, R.string.notMore, Toast.LENGTH_LONG).show();
			listView.stopLoadMore();
		}else
			loadEnvelopes();
	}
}
