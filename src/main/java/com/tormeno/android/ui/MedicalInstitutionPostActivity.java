/*
 * Builds a form of four selectable rows and posts the user's choices to the server. The rows are a
 * recommendation row and three hospital slots. Rows are Info_item_View widgets built from
 * infoList, and every entered or picked value is kept in resultMap under the row's key.
 * saveAndRefresh stores a value and then pushes it into the matching row. The init, address and
 * submit requests all go through one shared callback, each with its own request code. submitInfo
 * turns the stored values into string parameters and stops at the first required key that has no
 * value.
 */
package com.tormeno.android.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.HosptalBean;
import com.tormeno.android.bean.PersonInfoKey;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.list.CodeTables;
import com.tormeno.android.ui.list.OriginAddrActivity;
import com.tormeno.android.ui.uibean.DataCallback;
import com.tormeno.android.ui.uibean.KeyValuePersonInfo;
import com.tormeno.android.ui.uibean.RegionBean;
import com.tormeno.android.ui.uibean.TextChangeCallback;
import com.tormeno.android.ui.widget.Info_item_View;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.android.url.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.http.message.BasicNameValuePair;

public class MedicalInstitutionPostActivity extends BaseActivity implements
		View.OnClickListener,DataCallback,TextChangeCallback {

	/**
	 * Request code for the hospital picker; onActivityResult does not check it and dispatches on
	 * the returned "key" extra instead.
	 */
	int hospitalRequest=1;
	/**
	 * Also used as the step number given to PersonInfoKey.getStepList in submitInfo, so changing
	 * it changes which keys are submitted.
	 */
	int submitRequest=2;
	int initRequest=4;
	int addressRequest=5;
	private TextView tipView;
	private Button nextButton;
	private LinearLayout contentLayout;
	private String name;
	/**
	 * Row definitions in display order; showItems creates one row per entry.
	 */
	private ArrayList<KeyValuePersonInfo> infoList = new ArrayList<KeyValuePersonInfo>();
	
	/**
	 * Values by row key: Strings from text edits, HosptalBean from the picker, and anything else
	 * the callback stores. resetPage does not clear it, so values reappear on rebuilt rows.
	 */
	private LinkedHashMap<String, Object> resultMap = new LinkedHashMap<String, Object>();

	/**
	 * Clears rows and definitions, resets the header and button labels, then rebuilds and redraws.
	 */
	private void resetPage(int mode) {
		contentLayout.removeAllViews();
		infoList.clear();
		tipView.setText(getString(R.string.hospital_info));
		nextButton.setText(getString(R.string.post));
		initItems();
		showItems(infoList);
	}
	
	/**
	 * Stores without touching the row, for cases where the row already shows the value.
	 */
	final synchronized void putValue(String key,Object value){
		resultMap.put(key, value);
	}
	
	/**
	 * Each row gets this activity as its text-change and click listener, and is preloaded with any
	 * stored value for its key (null when none).
	 */
	private void showItems(ArrayList<KeyValuePersonInfo> list){
	 contentLayout.removeAllViews();
	 int len=list.size();
	 for(int i=0;i<len;i++){
		 KeyValuePersonInfo info=list.get(i);
		 Info_item_View itemView=new Info_item_View(this);
		 itemView.bind(info);
		 itemView.setTextChangeListener(this);
		 itemView.setOnClickListener(this);
		 itemView.setResult(resultMap.get(info.getKey()));
		 contentLayout.addView(itemView);
	 }
	}
	
	
	private ResultCallback callback=new MedicalInstitutionCallback(this);
	
	final void saveAndRefresh(String key,Object value){
		putValue(key,value);
		refreshItem(key,value);
	}
	
	private synchronized Object getValue(String key){
		return resultMap.get(key);
	}
	
	/**
	 * Updates every child whose key matches and ignores keys with no row. The cast holds because
	 * showItems only adds Info_item_View children.
	 */
	final void refreshItem(String key,Object value){
		int len=contentLayout.getChildCount();
		for(int i=0;i<len;i++){
			Info_item_View child=(Info_item_View) contentLayout.getChildAt(i);
			if (child.getKey().equals(key)) {
				child.setResult(value);
			}
		}
	} 

	/**
	 * A String under natureAccount, eduDegree or payCategory is mapped back to its code via
	 * CodeTables; other Strings go as is. A HosptalBean gives its id and a RegionBean its
	 * toString. Returns null when nothing is stored, the type is none of these, or the string is
	 * empty, which submitInfo treats as missing; storing "" for a text row yields null.
	 */
	private BasicNameValuePair buildPair(String key){
		BasicNameValuePair pair = null;
		Object result=resultMap.get(key);
		if (result != null) {
			String value=null;
			if (result instanceof String) {
				if (key.equals("natureAccount")||key.equals("eduDegree")||key.equals("payCategory")) {
					value=CodeTables.findKeyByValue(key,(String) result);
				} else {
					value = (String) result;
				}
			} else if (result instanceof HosptalBean) {
				HosptalBean b = (HosptalBean) result;
				value = b.getId();
			}else if(result instanceof RegionBean){
				value = ((RegionBean)result).toString();
			}
			if(!TextUtils.isEmpty(value)){
				pair=new BasicNameValuePair(key, value);
			}
			}
		return pair;
	}
	
	
	/**
	 * All four rows have belong 2. Their keys must match those tested in onClick and
	 * onActivityResult.
	 */
	private void initItems(){
		KeyValuePersonInfo info=new KeyValuePersonInfo("Selection_of_designated").setName(getString(R.string.Selection_of_designated)).setType(Info_item_View.TYPE_ICON_RIGHT_TEXT).setText(getString(R.string.Recommend_to_you)).setPicId(R.drawable.star).setBelong(2);
		infoList.add(info);
		KeyValuePersonInfo m1=new KeyValuePersonInfo("medicalInstitution1").setName(getString(R.string.medicalInstitution1)).setType(Info_item_View.TYPE_ICON_TITLE).setPicId(R.drawable.lmark).setBelong(2);
		infoList.add(m1);
		KeyValuePersonInfo m2=new KeyValuePersonInfo("medicalInstitution2").setName(getString(R.string.medicalInstitution2)).setType(Info_item_View.TYPE_ICON_TITLE).setPicId(R.drawable.lmark).setBelong(2);
		infoList.add(m2);
		KeyValuePersonInfo m3=new KeyValuePersonInfo("medicalInstitution3").setName(getString(R.string.medicalInstitution3)).setType(Info_item_View.TYPE_ICON_TITLE).setPicId(R.drawable.lmark).setBelong(2);
		infoList.add(m3);
	}
	
    
	/**
	 * Sends initRequest carrying only the token; the reply goes to the shared callback.
	 */
	private void loadInitialData(){
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", UserPrefs.getAccessToken());
		String url=UrlConfig.getUserInfoUrl(5);
		httpClient.sendRequest(initRequest, url, callback,params);
	}
	
	/**
	 * Called from the recommendation row click and after a liveAddress result returns.
	 */
	final void loadByAddress(){
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", UserPrefs.getAccessToken());
		String url="https://api.service.example/app/medicalInstitution/getMedicalInfoByLiveAdress";
		httpClient.sendRequest(addressRequest,url, callback, params);
	}

	
	/**
	 * A key with no value that is not in PersonInfoKey.not_beAble_key shows a toast naming it and
	 * returns without sending. Keys in that set may be left out. If the loop throws, the stack
	 * trace is printed and the request is still sent with whatever was collected.
	 */
	final void submitInfo(){
		HashMap<String, String> params = new HashMap<String, String>();
		try {
		  params.put("token", UserPrefs.getAccessToken());
			String keys[]=PersonInfoKey.getStepList(submitRequest);
			for (int i = 0; i < keys.length; i++) {
				BasicNameValuePair pair =buildPair(keys[i]);
				if (pair!=null) {
					params.put(pair.getName(),pair.getValue());
				} else {
					if (!PersonInfoKey.not_beAble_key.contains(keys[i])) {
					   Toast.makeText(this,"\""+PersonInfoKey.getSelectTitle(keys[i])+"\""+getString(R.string.empty_please_input), Toast.LENGTH_LONG).show();	
					   return;
					}
				}
				}
			} catch (Exception e) {
			   e.printStackTrace();
		}
		// The progress dialog appears only once validation has passed.
		showProgressDialog(getString(R.string.please_wait));
		httpClient.sendRequest(submitRequest, "https://api.service.example/app/user/updateMedicalInstitution", callback,	params);
	}


	public void initViews() {
		Title_View titleView = (Title_View) this.findViewById(R.id.title);
		titleView.backIcon.setOnClickListener(new MedicalPostCloseListener(this));
		// The title shows this extra, or person_info_post when it is absent or empty.
		name=getIntent().getStringExtra("name");
		if(TextUtils.isEmpty(name)){
			titleView.centerText.setText(getString(R.string.person_info_post)); 
		}else{
			titleView.centerText.setText(name);
		}
		contentLayout=(LinearLayout) this.findViewById(R.id.context_layout);
		nextButton=(Button) this.findViewById(R.id.next_step);
		tipView=(TextView) this.findViewById(R.id.onetips);
		// Must come after the three lookups above, since resetPage uses all of them.
		resetPage(2);
		nextButton.setOnClickListener(new MedicalPostSubmitListener(this));
	}
	
	protected void showLiveAgeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// 设置提示框的内容和标题
		builder.setMessage(R.string.please_input_liveage).setTitle(R.string.wifi_change);
		builder.setPositiveButton(R.string.sure, new LiveAddressDialogListener(this));
		builder.setNegativeButton(R.string.PayStatus_12, new DialogDismissListener(this));
		builder.create().show();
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
		// Only successful results are read, and data is then used without a null check.
		if (resultCode==RESULT_OK) {
			String key=data.getStringExtra("key");
			if (key.equals("medicalInstitution1")||key.equals("medicalInstitution2")||key.equals("medicalInstitution3")) {
				HosptalBean hosptal=(HosptalBean) data.getSerializableExtra("value");
				// Compares against every stored value, so one hospital cannot fill two slots.
				// Picking again the hospital a slot already holds is rejected as well.
				if (resultMap.containsValue(hosptal)) {
					Toast.makeText(this,R.string.select_alardy,Toast.LENGTH_LONG).show();
				} else {
					saveAndRefresh(key, hosptal);
				} 
			}else{
				 // A liveAddress result stores nothing; it only re-runs the address lookup.
				 if(key.equals("liveAddress")){
					 loadByAddress();
				 }
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v instanceof Info_item_View) {
			String key=((Info_item_View)v).getKey();
			getValue(key);
			if (key.equals("medicalInstitution1")||key.equals("medicalInstitution2")||key.equals("medicalInstitution3")) {
				Intent intent = new Intent();
				intent.setClass(this, OriginAddrActivity.class);
				intent.setClass(this, HospitalActivity.class);
				// The slot key comes back as the "key" extra, which tells onActivityResult which
				// slot to fill.
				intent.putExtra("key", key);
				intent.putExtra("name", PersonInfoKey.getSelectTitle(key));
				this.startActivityForResult(intent, hospitalRequest);
			}else{
				// Row keys other than the hospital slots and this one do nothing on click.
				if(key.equals("Selection_of_designated")){
				    loadByAddress();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_info_post);
		// Rows are built before the initial request is sent.
		initViews();
		loadInitialData();
	}

	@Override
	public void textChangecallback(String key, String value) {
		Log.e("textChangecallback", value);
		// Stored without a refresh, since the row already shows the typed text.
		putValue(key, value);
	}

	@Override
	public void dateChangecallback(String key, String value) {
		// Stored and pushed back into the row, since the row displays the picked date.
		saveAndRefresh(key,value);
	}		

}
