/*
 * Runs a three-step declaration form: basic details, social-security details, then hospital
 * choices. Each step builds a list of KeyValuePersonInfo rows and renders them as Info_item_View
 * children of contextLayout. Every edit goes through savePersonInfo, which writes the shared
 * static personInfoMap and refreshes the matching row. Edits arrive from typing, the date picker,
 * activities started for a result, or server replies. Server field data from the "fieldNames"
 * extra is parsed into serverDataList. updateInfoItem records in changedFields each value that
 * equals the current step's server value, and submitPersonInfo refuses to post while changedFields
 * is non-empty. Replies reach onSuccess/onFailure by request code: 3–5 load a step's saved data,
 * 0–2 confirm a submitted step, and 6–8 handle avatar upload, hospital recommendations and address
 * lookup.
 */
package com.tormeno.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.AreaRegion;
import com.tormeno.android.bean.HosptalBean;
import com.tormeno.android.bean.PersonInfoKey;
import com.tormeno.android.camer.CameraActivity;
import com.tormeno.android.net.NetUtils;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.list.CodeTables;
import com.tormeno.android.ui.list.NaationAddrActivity;
import com.tormeno.android.ui.list.OriginAddrActivity;
import com.tormeno.android.ui.list.PayAreaActivity;
import com.tormeno.android.ui.uibean.DataCallback;
import com.tormeno.android.ui.uibean.KeyValue;
import com.tormeno.android.ui.uibean.KeyValuePersonInfo;
import com.tormeno.android.ui.uibean.PersonInfoManager;
import com.tormeno.android.ui.uibean.RegionBean;
import com.tormeno.android.ui.uibean.TextChangeCallback;
import com.tormeno.android.ui.widget.Info_item_View;
import com.tormeno.android.ui.widget.Step_Show_View;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.android.url.UrlConfig;
import com.tormeno.util.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 申报信息提交
 *
 */
// 用户信息申报
public class PersonInfoPostActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback, DataCallback, TextChangeCallback {

	// 拍照图片Uri
	Uri photoUri;
	
	// 信息模块存储
	public static LinkedHashMap<String, Object> personInfoMap = new LinkedHashMap<String, Object>();
	
	// 非法内容标记
	String fieldNames;
	
	/**
	 * Read from the "type" extra in onCreate, defaulting to 1. It is passed back to
	 * ModeChooseActivity when the user backs out of step 0 without server field names.
	 */
	int userType; //返回首页是需要的参数
	/**
	 * Static, so it is shared by every instance. It maps a key to the text of its current value
	 * whenever that value equals the server's value for the current step. submitPersonInfo shows
	 * an error and stops while it holds any entry.
	 */
	public static Map<String, String> changedFields = new HashMap<String, String>();

	// 防止重复调用onResume
	private boolean firstLaunch;

	// 第一步信息请求（也用作联系人选择请求）
	private int userInfoRequestCode = 3;
	
	// 第二步信息请求
	private int regionRequestCode = 4;
	
	// 第三步医院信息请求
	private int hospitalRequestCode = 5;
	
	// 图片上传
	private int avatarRequestCode = 6;
	
	// 常用医院推荐
	private int medicalRequestCode = 7;
	
	// 地址查询
	private int addressRequestCode = 8;

	
	/**
	 * 当前步骤
	 */
	int currentStep = 0;
	
	//步骤
	LinearLayout.LayoutParams stepLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT, 1);

	/**
	 * Set from the int "type" extra of a list-picker result, or -1 when the extra is absent.
	 */
	private int selectedNatureType = -1;
	
	// 界面布局
	private LinearLayout contextLayout, stepLayout;
	
	
    //确认提交
	private Button nextButton;
	
	/**
	 * Heading text that goToStep swaps for each step.
	 */
	private TextView tipsText;
	
	/**
	 * Rows of the step on screen; goToStep clears and rebuilds it, and renderInfoItems turns it
	 * into views.
	 */
	private ArrayList<KeyValuePersonInfo> infoItems = new ArrayList<KeyValuePersonInfo>();
	
	// 正则校验
	private boolean emailValid;
	/**
	 * Both validity flags start false and are set only inside buildNameValuePair while submit
	 * parameters are built. A flag keeps its last value until the next build of that key.
	 */
	private boolean phoneValid;

	// 页面传参
	Intent nextIntent;
	
	/**
	 * 服务端传值
	 */
	private List<Map<String, String>> serverDataList = new ArrayList<Map<String, String>>();
	/**
	 * Collects the values loaded from the server in onSuccess; the region and hospital branches
	 * clear it first.
	 */
	private Map<String, Object> resultMap = new HashMap<String, Object>();
	
	/**
	 *第几步 
	 */
	private final int firstStepCode = 1;
	/**
	 * thirdStepCode (3) equals userInfoRequestCode, so onBackPressed uses it to reload the
	 * step-one data.
	 */
	private final int thirdStepCode = 3;
	private final int fourthStepCode= 4;
	private final int fifthStepCode = 5;

	/*
	 * 读取手机通讯录
	 */
	private String readContactFromCursor(Cursor cursor) {
		// The HAS_PHONE_NUMBER column decides the path. When it is above zero, every phone row
		// whose CONTACT_ID equals the picked row's _ID is read, and each one overwrites
		// contactName and contactPhone, so the last row wins. Otherwise only a non-empty display
		// name is saved.
		int phoneIdx = cursor
				.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
		int nameIdx = cursor
				.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
		int phone = cursor.getInt(phoneIdx);
		String name = cursor.getString(nameIdx);
		if (phone > 0) {
			String cId = cursor
					.getString(cursor
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
			Cursor pCur = getContentResolver().query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
							+ cId, null, null);
			if (pCur.moveToFirst()) {
				for (; !pCur.isAfterLast(); pCur.moveToNext()) {
					int pIdx = pCur
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
					int pName = pCur
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
					String cName = pCur.getString(pName);
					String cPhone = pCur.getString(pIdx);
					savePersonInfo("contactName", cName);
					savePersonInfo("contactPhone", cPhone);
				}
			}
			// Closes the secondary query cursor; the picked-contact cursor belongs to the caller.
			if (!pCur.isClosed()) {
				pCur.close();
			}
		} else {
            if (!TextUtils.isEmpty(name)){
            	savePersonInfo("contactName", name);
            }
            
		}
		// Always returns an empty string; the only caller ignores it.
		return "";
	}
	  
	/**
	 * 文本变化回调
	 */
	@Override
	public void textChangecallback(String key, String value) {
		Log.e("textChangecallback", value);
		// Sends typed text through savePersonInfo so that the map, the row and changedFields stay
		// in step with the input.
		savePersonInfo(key, value);
	}
	/**
	 * The lock is this activity instance, while personInfoMap is static and shared by all
	 * instances.
	 */
	private synchronized void putPersonInfo(final String key,
			final Object value) {
		personInfoMap.put(key, value);
	}

	/**
	 * The dialog reports the chosen date back through dateChangecallback, using the type argument
	 * as the key (for example "workDate").
	 */
	private void showPicker(String type, String date) {
		com.tormeno.android.ui.widget.clock.DatePickDialog pDialog = new com.tormeno.android.ui.widget.clock.DatePickDialog(
				PersonInfoPostActivity.this, R.style.Transparent, type);

		pDialog.setDataCallback(this);
		pDialog.showDate(date);
	}

	/**
	 * Rebuilds the list from scratch, one view per item, and fills each view from personInfoMap,
	 * so values already stored reappear after a redraw. Only the contactName row wires its second
	 * icon to onClick, which starts the contact picker.
	 */
	private void renderInfoItems(final ArrayList<KeyValuePersonInfo> items) {
		
		contextLayout.removeAllViews();
		for (int i = 0, size = items.size(); i < size; i++) {
			final KeyValuePersonInfo info = items.get(i);
			Info_item_View infoView = new Info_item_View(this);
			infoView.bind(info);
			infoView.setTextChangeListener(this);
			if (info.getKey().equals("contactName")) { // 联系人选择按钮
				infoView.getContext_Set2().setOnClickListener(this);
			}
			infoView.setOnClickListener(this);
			
			infoView.setResult(personInfoMap.get(info.getKey()));
			contextLayout.addView(infoView);
		}
	}

	/**
	 * The value is stored before updateInfoItem runs, because updateInfoItem reads personInfoMap
	 * back for the ID keys.
	 */
	private void savePersonInfo(final String key, final Object value) {
		putPersonInfo(key, value);
		updateInfoItem(key, value);
	}

	/**
	 * Loads a step's saved data. The code picks the URL and is also the request code, so the reply
	 * comes back to onSuccess under the same number (3, 4 or 5).
	 */
	void requestStepData(int code) {
		showProgressDialog(getString(R.string.please_wait));
		
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("token", UserPrefs
					.getAccessToken()));
		} catch (Exception e) {
			// If reading the token throws, the request is still posted without it.
			e.printStackTrace();
		}
		String uri = UrlConfig.getUserInfoUrl(code);
		requestManager.postForm(code, uri, params);

	}

	/**
	 * Gson decodes the extra into a list of maps, one per step. A list of exactly two maps is
	 * dropped. Otherwise the first non-empty map among indices 0 up to size-2, and below 3, sets
	 * the starting step. Example: four maps where [0] is empty and [1] holds {"payCategory":"2"}
	 * start the form at step 1.
	 */
	private void parseServerData(String data) {
		if ( !TextUtils.isEmpty(data) ) {
			List<Map<String, String>> list = (List<Map<String, String>>) new com.google.gson.Gson().fromJson(
					data, new PersonInfoPostServerDataListType(this).getType());
			if ( list.size() != 2 ) {
				serverDataList = list;
				for ( int i=0; i<list.size()-1; i++ ) {
					if ( list.get(i).size() > 0 && i<3) {
						setCurrentStep(i);
						break;
					}
				}
		   }
		}
	}

	/**
	 * Picks the server map of the current step, or an empty map when none was parsed. It then
	 * walks the rows and updates the first match. The ID keys idBackImg, idFrontImg and idNo are
	 * all shown on the idMergeImg row. Any other key updates the row with the same key, after its
	 * value has been compared with the server value and changedFields updated.
	 */
	private void updateInfoItem(final String key, final Object value) {

		Map<String, String> serverData = new HashMap<String, String>();
		if ( serverDataList.size() > 0 )
		    serverData = serverDataList.get(getCurrentStep());
		
		for (int i = 0, child = contextLayout.getChildCount(); i < child; i++) {
			Info_item_View info_item_View = (Info_item_View) contextLayout
					.getChildAt(i);
			String ikey = info_item_View.getKey();
			if (  (key.equals("idBackImg")
			        || key.equals("idFrontImg")
			        || key.equals("idNo")
			        ) 
			        && ikey.equals("idMergeImg")) {
				
				// The ID number is compared against the stored copy in personInfoMap rather than
				// the value argument; savePersonInfo has just stored both.
				if ( serverData.containsKey(key) && key.equals("idNo")) {
					// idCard verify 
					if (serverData.get("idNo").equals(
							personInfoMap.get("idNo"))) {
						changedFields.put("idNo",
								String.valueOf(personInfoMap
										.get("idNo")));
					} else {
						changedFields.remove("idNo");
					}
				} else if ( serverData.containsKey(key) ) {
					if (serverData.get(key).equals(
							personInfoMap.get(key))) {
						changedFields.put(key,
								String.valueOf(personInfoMap
										.get(key)));
					} else {
						changedFields.remove(key);
					}
				}
				// Only one row handles the ID keys, so the loop stops after updating the image
				// state.
				info_item_View.applyImageState(key, value);
				break;
			}

			if (ikey.equals(key)) {

				// With no server value there is nothing to compare, so the row is just shown.
				if (!serverData.containsKey(key)) {
					info_item_View.setResult(value);
					break;
				}

				if (ikey.equals("avatar")) {

					if (value.equals(serverData.get("avatar"))) {
						changedFields.put("avatar",
								String.valueOf(value));
					} else {
						changedFields.remove("avatar");
					}

				}

				// 医院信息
				if (key.equals("medicalInstitution1")
						|| key.equals("medicalInstitution2")
						|| key.equals("medicalInstitution3")) {
					// Hospitals are compared by name, because the server map holds names while the
					// value is a HosptalBean.
					String hName = ((HosptalBean) value).getName();
					if (hName.equals(serverData.get(key))) {
						changedFields.put(key, String.valueOf(hName));
					} else {
						changedFields.remove(key);
					}
				} else if (key.equals("region_code")) {
					// 地区信息
					String region_name = ((AreaRegion) value).getRegion_name();
					if (region_name.equals(serverData.get(key))) {
						changedFields.put(key, String.valueOf(region_name));
					} else {
						changedFields.remove(key);
					}
				} else if (key.equals("natureAccount")) {
					// The server stores a 1-based code and the row holds display text. Example:
					// server "3" gives CodeTables entry 2, whose value is compared with the chosen
					// text.
					int index = Integer.parseInt(serverData.get(key));
					KeyValue hName = CodeTables
							.getListByType("natureAccount").get(index - 1);
					if (value.equals(hName.getValue())) {
						changedFields.put(key, String.valueOf(serverData.get(key)));
					} else {
						changedFields.remove(key);
					}
				} else if (key.equals("eduDegree")) {
					int index = Integer.parseInt(serverData.get(key));
					KeyValue hName = CodeTables.getListByType("eduDegree")
							.get(index - 1);
					if (value.equals(hName.getValue())) {
						changedFields.put(key, String.valueOf(serverData.get(key)));
					} else {
						changedFields.remove(key);
					}
				} else if (key.equals("payCategory")) {
					int index = Integer.parseInt(serverData.get(key));
					KeyValue hName = CodeTables.getListByType("payCategory").get(
							index - 1);
					if (value.equals(hName.getValue())) {
						changedFields.put(key, String.valueOf(serverData.get(key)));
					} else {
						changedFields.remove(key);
					}
				} else if (value.equals(serverData.get(key))) {
					changedFields.put(key, String.valueOf(value));

				} else {
					changedFields.remove(key);
				}

				// The row is updated only after the changedFields bookkeeping for this key.
				info_item_View.setResult(value);

			}
		}
	}

	private synchronized Object getPersonInfo(final String key) {
		return personInfoMap.get(key);
	}

	/**
	 * Step 3 means all steps are finished. The map is handed to PersonInfoManager, the review
	 * screen opens with type 0 and PaymentType 1, and this activity closes. Steps 0–2 reset the
	 * items, the shared map and the views, then add that step's rows.
	 */
	void goToStep(int step) {
		if (step == 3) {
			PersonInfoManager.getInstance().setPersonResultMap(personInfoMap);
			Intent intent = new Intent();
			intent.putExtra("type", 0);
			intent.putExtra("PaymentType", 1);
			intent.setClass(PersonInfoPostActivity.this,
					UserInfoReviewActivity.class);
			startActivity(intent);
			finish();
			return;
		}
		setCurrentStep(step);
		infoItems.clear();
		// Values from the previous step are dropped here. Callers request the step's saved data
		// from the server so that the reply can refill the new rows.
		PersonInfoPostActivity.personInfoMap.clear();
		contextLayout.removeAllViews();
		updateStepIndicator(step);
		if (step == 0) {
			tipsText.setText(getString(R.string.person_info));
			nextButton.setText(getString(R.string.next_step));
			//步骤1
			addBasicInfoItems();

		} else if (step == 1) {

			//步骤2
			tipsText.setText(getString(R.string.Personal_social_security_information));
			nextButton.setText(getString(R.string.next_step));
			// Stored without a row, so putPersonInfo is used; savePersonInfo would look for a
			// matching view.
			putPersonInfo("getsBillMode", "1");
			addSocialInfoItems();
			
		} else if (step == 2) {
			
			//步骤3
			tipsText.setText(getString(R.string.hospital_info));
			nextButton.setText(getString(R.string.post));
			addHospitalInfoItems();

		}
		// Rows must exist before the server reply's savePersonInfo calls, which only update
		// existing views.
		renderInfoItems(infoItems);
	}
    /*
     * show the avatar dialog
     */
	private void showAvatarDialog(String btype) {

		// The chosen image is handled by PersonInfoPostImageCallback, built with this activity.
		com.tormeno.android.ui.widget.clock.PhotoPickDialog dialog = new com.tormeno.android.ui.widget.clock.PhotoPickDialog(
				this, R.style.Transparent, btype, new PersonInfoPostImageCallback(this));
		dialog.show();
	}

	/*
	 * 头像上传
	 */
	private void uploadIcon(String filePath) {

		// The upload is posted only for a non-empty path, and its reply arrives under
		// avatarRequestCode (6).
		showProgressDialog(getString(R.string.please_wait));
		if (!TextUtils.isEmpty(filePath))
			requestManager.uploadAvatar(avatarRequestCode,
					UserPrefs.getAccessToken(), filePath);
	}

	/**
	 * Turns one stored value into a form field, or returns null when the value is missing, of an
	 * unhandled type, or becomes empty text. Code-table keys map display text back to their code.
	 * AreaRegion sends its region code and HosptalBean its id. Email and contactPhone also set the
	 * validity flags, and a valid phone is normalized before sending.
	 */
	private BasicNameValuePair buildNameValuePair(String key) {
		BasicNameValuePair basicNameValuePair = null;
		Object value = personInfoMap.get(key);

		if (value != null) {

			String pValue = null;

			if (value instanceof String) {
				if (key.equals("natureAccount")
						|| key.equals("eduDegree")
						|| key.equals("payCategory")) {
					pValue = CodeTables.findKeyByValue(key, (String) value);
				} else if (key.equals("email")) {
					pValue = String.valueOf(value);
					// Side effect read later by submitPersonInfo's step-0 check.
					emailValid = StringUtils.isValidEmail(pValue);

				} else if (key.equals("contactPhone")) {
					pValue = String.valueOf(value);
					phoneValid = StringUtils.isValidPhone(pValue);
					if ( phoneValid )
					    pValue = StringUtils.normalizePhone(pValue);

				} else {
					pValue = String.valueOf(value);
				}

			} else if (value instanceof AreaRegion) { // 管辖地，地址选择类型
				pValue = String.valueOf(((AreaRegion) value).getRegion_code());
			} else if (value instanceof Integer) {
				pValue = String.valueOf(value);
			} else if (value instanceof HosptalBean) {
				pValue = ((HosptalBean) value).getId();
			} else if (value instanceof RegionBean) {
				pValue = ((RegionBean) value).toString();
			}

			if (!TextUtils.isEmpty(pValue)) {
				basicNameValuePair = new BasicNameValuePair(key, pValue);
			}

		}
		return basicNameValuePair;
	}

	/**
	 * Binds the title, the form container, the step indicator and the submit button; it must run
	 * before goToStep, which uses contextLayout and tipsText.
	 */
	public void initViews() {
		Title_View title = (Title_View) findViewById(R.id.title);

		title.backIcon.setOnClickListener(new PersonInfoPostBackClick(this));
		title.centerText.setText(getString(R.string.person_info_post));

		contextLayout = (LinearLayout) findViewById(R.id.context_layout);

		// Built after parseServerData, so the indicator starts on the step chosen from the server
		// data.
		initStepIndicator();
		
		nextButton = (Button) findViewById(R.id.next_step);
		tipsText = (TextView) findViewById(R.id.onetips);
		
		nextButton.setOnClickListener(new PersonInfoPostSubmitClick(this));

	}

	/**
	 * Highlights the child whose index equals the step; a step of 3 or more leaves all three
	 * normal.
	 */
	public void updateStepIndicator(int step) {
		for (int i = 0, child = stepLayout.getChildCount(); i < child; i++) {
			Step_Show_View stepView = (Step_Show_View) stepLayout.getChildAt(i);
			if (i == step) {
				stepView.setSelectedBackground();
			} else {
				stepView.setNormalBackground();
			}
		}

	}

	/**
	 * 步骤1
	 */
	private void addBasicInfoItems() {

		// The eight step-0 rows. Each row's key is also its personInfoMap key and its submit
		// parameter name, and each row is tagged with the current step.
		KeyValuePersonInfo realName = new KeyValuePersonInfo(
				"realName").setName(getString(R.string.realName))
				.setType(Info_item_View.TYPE_INPUT).setBelong(getCurrentStep());
		infoItems.add(realName);

		// A single row represents both ID images and the ID number; updateInfoItem routes
		// idFrontImg, idBackImg and idNo to it.
		KeyValuePersonInfo idCard = new KeyValuePersonInfo(
				"idMergeImg")
				.setName(getString(R.string.id_card_back_front))
				.setType(Info_item_View.TYPE_ICON).setPicId(R.drawable.code)
				.setBelong(getCurrentStep());

		infoItems.add(idCard);
		
		KeyValuePersonInfo nation = new KeyValuePersonInfo(
				"nation").setName(getString(R.string.nation))
				.setType(Info_item_View.TYPE_RIGHT_TEXT)
				.setText(getString(R.string.please_select)).setBelong(getCurrentStep());
		infoItems.add(nation);

		KeyValuePersonInfo headIcon = new KeyValuePersonInfo(
				"avatar").setName(getString(R.string.avatar))
				.setType(Info_item_View.TYPE_ICON)
				.setPicId(R.drawable.add_photo).setBelong(getCurrentStep());

		infoItems.add(headIcon);

		KeyValuePersonInfo regionAddress = new KeyValuePersonInfo(
				"regAddress")
				.setName(getString(R.string.regAddress))
				.setType(Info_item_View.TYPE_RIGHT_TEXT)
				.setText(getString(R.string.please_select)).setBelong(getCurrentStep());

		infoItems.add(regionAddress);

		KeyValuePersonInfo liveAddress = new KeyValuePersonInfo(
				"liveAddress")
				.setName(getString(R.string.liveAddress))
				.setType(Info_item_View.TYPE_RIGHT_TEXT)
				.setText(getString(R.string.please_select)).setBelong(getCurrentStep());

		infoItems.add(liveAddress);

		KeyValuePersonInfo accountProperties = new KeyValuePersonInfo(
				"natureAccount")
				.setName(getString(R.string.Account_properties))
				.setType(Info_item_View.TYPE_RIGHT_TEXT)
				.setText(getString(R.string.please_select)).setBelong(getCurrentStep());

		infoItems.add(accountProperties);

		KeyValuePersonInfo email = new KeyValuePersonInfo("email")
				.setName(getString(R.string.Email))
				.setType(Info_item_View.TYPE_INPUT).setBelong(getCurrentStep());

		infoItems.add(email);

	}

	/**
	 * 步骤2
	 */
	private void addSocialInfoItems() {
		// Step-1 rows; the step also carries getsBillMode, stored without a row by goToStep.
		KeyValuePersonInfo payCategory = new KeyValuePersonInfo(
				"payCategory")
				.setName(getString(R.string.payCategory))
				.setType(Info_item_View.TYPE_RIGHT_TEXT)
				.setText(getString(R.string.please_select)).setBelong(getCurrentStep());

		infoItems.add(payCategory);

		KeyValuePersonInfo education = new KeyValuePersonInfo(
				"eduDegree").setName(getString(R.string.eduDegree))
				.setType(Info_item_View.TYPE_RIGHT_TEXT)
				.setText(getString(R.string.please_select)).setBelong(getCurrentStep());

		infoItems.add(education);

		KeyValuePersonInfo workTime = new KeyValuePersonInfo(
				"workDate").setName(getString(R.string.workDate))
				.setType(Info_item_View.TYPE_RIGHT_TEXT)
				.setText(getString(R.string.please_select)).setBelong(getCurrentStep());

		infoItems.add(workTime);

		KeyValuePersonInfo district = new KeyValuePersonInfo(
				"region_code")
				.setName(getString(R.string.region_code))
				.setType(Info_item_View.TYPE_RIGHT_TEXT)
				.setText(getString(R.string.please_select)).setBelong(getCurrentStep());

		infoItems.add(district);

		// The image set here is the contact-book icon, whose click starts the contact picker.
		KeyValuePersonInfo contact = new KeyValuePersonInfo(
				"contactName")
				.setName(getString(R.string.contactName))
				.setType(Info_item_View.TYPE_INPUT)
				.setText(getString(R.string.please_input_youname))
				.setImgId1(R.drawable.add_contacts).setBelong(getCurrentStep());

		infoItems.add(contact);

		KeyValuePersonInfo phone = new KeyValuePersonInfo(
				"contactPhone")
				.setName(getString(R.string.contactPhone))
				.setType(Info_item_View.TYPE_INPUT)
				.setText(getString(R.string.please_input_phone)).setBelong(getCurrentStep());

		infoItems.add(phone);

	}

	/**
	 * 步骤3
	 */
	private void addHospitalInfoItems() {
		// A recommendation row that fetches suggestions, followed by three hospital slots that can
		// also be filled by hand.
		KeyValuePersonInfo recommendHospital = new KeyValuePersonInfo(
				"Selection_of_designated")
				.setName(getString(R.string.Selection_of_designated))
				.setType(Info_item_View.TYPE_ICON_RIGHT_TEXT)
				.setText(getString(R.string.Recommend_to_you))
				.setPicId(R.drawable.star).setBelong(getCurrentStep());

		infoItems.add(recommendHospital);

		KeyValuePersonInfo customOne = new KeyValuePersonInfo(
				"medicalInstitution1")
				.setName(getString(R.string.medicalInstitution1))
				.setType(Info_item_View.TYPE_ICON_TITLE)
				.setPicId(R.drawable.lmark).setBelong(getCurrentStep());

		infoItems.add(customOne);

		KeyValuePersonInfo customTwo = new KeyValuePersonInfo(
				"medicalInstitution2")
				.setName(getString(R.string.medicalInstitution2))
				.setType(Info_item_View.TYPE_ICON_TITLE)
				.setPicId(R.drawable.lmark).setBelong(getCurrentStep());

		infoItems.add(customTwo);

		KeyValuePersonInfo customThree = new KeyValuePersonInfo(
				"medicalInstitution3")
				.setName(getString(R.string.medicalInstitution3))
				.setType(Info_item_View.TYPE_ICON_TITLE)
				.setPicId(R.drawable.lmark).setBelong(getCurrentStep());

		infoItems.add(customThree);

	}

	private void requestMedicalInstitutions() {
		showProgressDialog(getString(R.string.please_wait));
		// The reply arrives under medicalRequestCode (7) and fills up to three hospital slots.
		String uri = "https://api.app.example/app/medicalInstitution/getMedicalInfoByLiveAdress";

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("token", UserPrefs
					.getAccessToken()));
		} catch (Exception e) {
		}
		requestManager.postForm(medicalRequestCode, uri, params);

	}

	/**
	 * Asks the server to resolve the registered address from the stored ID number. A reply arrives
	 * under addressRequestCode (8); success and failure both open the address picker, as onSuccess
	 * and onFailure show.
	 */
	private void requestAddressByIdNo() {
		Object object = personInfoMap.get("idNo");
		String idNo = String.valueOf(object);
		if (!TextUtils.isEmpty(idNo)) {
			showProgressDialog(getString(R.string.please_wait));
			String uri = "https://api.app.example/app/user/analyticalIdNoAddress";

			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			try {
				params.add(new BasicNameValuePair("token",
						UserPrefs.getAccessToken()));
				params.add(new BasicNameValuePair("idNo", idNo));
			} catch (Exception e) {
				e.printStackTrace();
			}
			requestManager.postForm(addressRequestCode, uri, params);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_info_post);
		// Lets the first onResume, which follows onCreate, skip the refresh done on later returns.
		firstLaunch = true;
		userType = getIntent().getIntExtra("type", 1);
		fieldNames = getIntent().getStringExtra("fieldNames");
		// Must run before initViews and goToStep, since it may change currentStep.
		parseServerData(fieldNames);
		// 初始化操作
		initViews();
		//全局接口回调
		requestManager.setCallback(this);
		// Loads the saved data of the starting step: step 0 uses code 3, step 1 uses code 4, and
		// step 2 uses code 5.
		requestStepData(this.currentStep + 3);
		goToStep(getCurrentStep());

	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		if ( firstLaunch ) {
			firstLaunch = false;
		} else {
	       // Returning to step 0 (for example from CameraActivity) saves the ID fields again. This
	       // puts PersonInfoManager's front image URL on idMergeImg and runs the other stored
	       // values back through updateInfoItem.
	       if ( getCurrentStep() == 0 ) {
				savePersonInfo("idMergeImg", PersonInfoManager
						.getInstance().getFrontImgURL());
				savePersonInfo("idFrontImg",
						personInfoMap.get("idFrontImg"));
				savePersonInfo("idBackImg",
						personInfoMap.get("idBackImg"));
				savePersonInfo("idNo",
						personInfoMap.get("idNo"));
				savePersonInfo("regAddress",
						personInfoMap.get("regAddress"));
			}
		}
	}
	
	/**
	 * Three checks run in order before posting. Any entry left in changedFields blocks the post.
	 * Every key of the step's PersonInfoKey list must build a value unless it is in
	 * not_beAble_key; otherwise a "please input" toast names the field. Finally the email check
	 * applies at step 0 and the phone check at step 1. The post uses the step number as its
	 * request code (0, 1 or 2).
	 */
	final void submitPersonInfo(){
		
		if ( changedFields.size() > 0 ){
			
			Toast.makeText(this, R.string.social_security_into_error, Toast.LENGTH_LONG).show();
			return;
		}

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			params.add(new BasicNameValuePair("token", UserPrefs
					.getAccessToken()));
			
			int child = getCurrentStep();
			String[] keys = PersonInfoKey.getStepList(child);
			
			for (int i = 0; i < keys.length; i++) {
				BasicNameValuePair param = buildNameValuePair(keys[i]);

				if (param != null) {
					params.add(param);
				} else if ( !PersonInfoKey.not_beAble_key.contains(keys[i]) ) {
					Toast.makeText(
							this,
							"\"" + PersonInfoKey.getSelectTitle(keys[i]) + "\""
									+ getString(R.string.empty_please_input),
							Toast.LENGTH_LONG).show();
					return;
				}
			}
		} catch (Exception e) {
			// An exception while building is printed, and the checks below still run with the
			// parameters gathered so far.
			e.printStackTrace();
		}

         
		if ( !emailValid && getCurrentStep() == 0) {
			
			Toast.makeText(this, R.string.email_error, Toast.LENGTH_SHORT).show();
		
		} else if ( !phoneValid && 1 == getCurrentStep()) {
			Toast.makeText(this, R.string.phone_error, Toast.LENGTH_LONG).show();
		} // submit
		else {
			showProgressDialog(getString(R.string.please_wait));
		    this.requestManager.postForm(this.getCurrentStep(),UrlConfig.addUserInfoUrl(this.getCurrentStep()), params);
		}
	}

	/**
	 * Adds three indicator views that share stepLayoutParams (weight 1 each), so they split the
	 * row equally.
	 */
	public void initStepIndicator() {
        
		stepLayout = (LinearLayout) findViewById(R.id.guid_panl);
		
		//首页
		Step_Show_View basicInfoView = new Step_Show_View(this).setTexts("1",
				getString(R.string.base_info));
		stepLayout.addView(basicInfoView, stepLayoutParams);

		//社保信息
		Step_Show_View socialSecurityInfoView = new Step_Show_View(this)
				.setTexts("2", getString(R.string.social_security_info));
		stepLayout.addView(socialSecurityInfoView, stepLayoutParams);

		//医院信息
		Step_Show_View hospitalInfoView = new Step_Show_View(this).setTexts(
				"3", getString(R.string.hospital_info));
		stepLayout.addView(hospitalInfoView, stepLayoutParams);
		
		updateStepIndicator(currentStep);
		
	}

	/**
	 * Only changes the field; goToStep and updateStepIndicator redraw the screen.
	 */
	public void setCurrentStep(int step){
		this.currentStep = step;
	}
	
	
	@Override
	public <T> void onSuccess(final int requestCode, final ApiResult<T> t) {
		// Handles each reply by request code. Any parsing exception is printed, leaving whatever
		// was already saved.
		dismissProgressDialog();
		JSONObject result = t.getJson();

		try {
			if (requestCode == userInfoRequestCode) {
				String data = result.getString("data");
				if (!TextUtils.isEmpty(data)) {
					// changedFields is reset, then seeded with every server field of the current
					// step. The savePersonInfo calls below then keep entries whose value equals
					// the server value and remove the others.
					changedFields.clear();
					
					if (serverDataList.size() > 0) {
						changedFields.clear();
						changedFields.putAll(serverDataList.get(getCurrentStep()));
					}
					
					String userInfoResult = new JSONObject(data).getString("userInfo");
					com.google.gson.Gson gson = new com.google.gson.Gson();
					LinkedHashMap<String, Object> userInfoMap = (LinkedHashMap<String, Object>) gson.fromJson(
							userInfoResult, new PersonInfoPostMapType(this).getType());
					for (Object key : userInfoMap.keySet()) {
						resultMap.put(key.toString(), userInfoMap.get(key));
						if (key.equals("natureAccount")) {
							// The server sends a 1-based code; for example "2" becomes the display
							// text of the second natureAccount entry.
							int index = NetUtils.stringToInt(userInfoMap.get("natureAccount").toString());
							KeyValue hName = CodeTables.getListByType("natureAccount").get(index - 1);
							resultMap.put(key.toString(),hName.getValue());
							savePersonInfo("natureAccount",hName.getValue());
						} 
						else if (key.equals("region_code")){
							savePersonInfo((String) key, userInfoMap.get(key));
							
						}
						else if (key.equals("idBackImg")) {
							savePersonInfo((String) key, userInfoMap.get(key));
						} else if (key.equals("idFrontImg")) {
							savePersonInfo((String) key, userInfoMap.get(key));
						}else {
							savePersonInfo((String) key, userInfoMap.get(key));
						}
					}
					// Email is read from the top level of data, not from userInfo.
					String email = new JSONObject(data).getString("email");
					resultMap.put("email", email);
					savePersonInfo("email",email);
				}
			} else if (requestCode == regionRequestCode) {

				resultMap.clear();
				String data = result.getString("data");
				if (!TextUtils.isEmpty(data)) {
					
					// Seeding needs more than two server maps here, unlike the step-0 branch,
					// which only needs one.
					if (serverDataList.size() > 2) {
						changedFields.clear();
						changedFields.putAll(serverDataList.get(getCurrentStep()));
					}
					String userInfoResult = new JSONObject(data).getString("userInfo");
					com.google.gson.Gson gson = new com.google.gson.Gson();
					LinkedHashMap<String, Object> userInfoMap = (LinkedHashMap<String, Object>) gson.fromJson(userInfoResult, new PersonInfoPostMapTypeAlt(this).getType());
					AreaRegion areaRegion = new AreaRegion();
					// The region code goes through NetUtils.stringToInt and back to text before it
					// is stored on the AreaRegion.
					areaRegion.setRegion_code(String.valueOf(NetUtils.stringToInt(String.valueOf(userInfoMap.get("region_code")))));
					areaRegion.setRegion_name(String.valueOf(userInfoMap
							.get("region_name")));
					resultMap.put("region_code", areaRegion);// 管辖地
					savePersonInfo("region_code",areaRegion);
					int index = NetUtils.stringToInt(userInfoMap.get("eduDegree").toString());
					KeyValue hName = CodeTables.getListByType("eduDegree").get(
							index - 1);
					resultMap.put("eduDegree", hName.getValue());// 受教育程度
					savePersonInfo("eduDegree",hName.getValue());
					index = NetUtils.stringToInt(userInfoMap.get("payCategory").toString());
					hName = CodeTables.getListByType("payCategory").get(index - 1);
					resultMap.put("payCategory", hName.getValue()); // 参保类型
					savePersonInfo("payCategory",hName.getValue());
					resultMap.put("contactName",
							(String) userInfoMap.get("contactName"));// 紧急联系人
					savePersonInfo("contactName",(String) userInfoMap.get("contactName"));
					resultMap.put("contactPhone",
							(String) userInfoMap.get("contactPhone"));// 急症联系人电话
					savePersonInfo("contactPhone",(String) userInfoMap.get("contactPhone"));
					resultMap.put("workDate", (String) userInfoMap.get("workDate"));// 参加工作日期
					savePersonInfo("workDate",(String) userInfoMap.get("workDate"));

				}
			} else if (requestCode == hospitalRequestCode) {
				String data = result.getString("data");
				resultMap.clear();
				if (!TextUtils.isEmpty(data)) {
					
					if (serverDataList.size() > 2) {
						changedFields.clear();
						changedFields.putAll(serverDataList.get(getCurrentStep()));
					}
					
					// For each step-2 key, the hospital id is read under the key and the name
					// under the key plus "Name". Index 0, 1 and anything later fill slots 1, 2 and
					// 3.
					String[] keys = PersonInfoKey.getStepList(2);
					for (int i = 0; i < keys.length; i++) {
						String hospitalID = new JSONObject(data)
								.getString(keys[i]);
						String hospitalName = new JSONObject(data)
								.getString(keys[i] + "Name");
						HosptalBean hosptalBean = new HosptalBean();
						hosptalBean.setId(hospitalID);
						hosptalBean.setName(hospitalName);
						if (i == 0) {
							resultMap.put("medicalInstitution1",
									hosptalBean);
							savePersonInfo(
									"medicalInstitution1",
									hosptalBean);

						} else if (i == 1) {
							resultMap.put("medicalInstitution2",
									hosptalBean);
							savePersonInfo(
									"medicalInstitution2",
									hosptalBean);
						} else {
							resultMap.put("medicalInstitution3",
									hosptalBean);
							savePersonInfo(
									"medicalInstitution3",
									hosptalBean);
						}
					}
				}
			} else if (requestCode == avatarRequestCode) { // 上传图片
				String data = result
						.getString("data");
				if (!TextUtils.isEmpty(data)) {
					// The returned data is the image URL; it becomes the avatar value and is also
					// kept in PersonInfoManager.
					PersonInfoManager.getInstance().setIconImageURL(data);
					resultMap.put("avatar", data);
					savePersonInfo("avatar",data);
				}

			} else if (requestCode == 0 || requestCode == 1 ) { // 提交第一，二步
				
	           
				// The server accepted step 0 or 1, so the step advances before the next step's
				// data is requested (code step+3).
				setCurrentStep(getCurrentStep()+1);
				
				if ( requestCode == 0 ) {
					requestStepData(this.getCurrentStep() + 3);
					// These reads of personInfoMap must happen before goToStep, which clears the
					// map.
					UserPrefs.putString("natureAccount",CodeTables.findKeyByValue("natureAccount", String.valueOf(personInfoMap.get("natureAccount"))));
					String realName = String.valueOf(personInfoMap.get("realName"));
					if (!TextUtils.isEmpty(realName))
						UserPrefs.putString("realName",realName);
					String idNo = String.valueOf(personInfoMap.get("idNo"));
					if (!TextUtils.isEmpty(idNo) && idNo.length() == 18) {
						// Keeps characters 3 to 12 of an 18-character number. Example:
						// "ABCDEFGHIJKLMNOPQR" becomes "***DEFGHIJKLM****".
						idNo = "***" +idNo.substring(3, 13)+"****";
						UserPrefs.putString("idNo",idNo);
					}
					UserPrefs.putString("email",
							String.valueOf(personInfoMap.get("email")));
				} else {
				    // Entering step 2 fetches recommended hospitals rather than the saved step-2
				    // data. The cast below needs an AreaRegion stored under region_code.
				    requestMedicalInstitutions();
					UserPrefs.putString("region_code",String.valueOf(((AreaRegion) personInfoMap.get("region_code"))
							.getRegion_code()));
				}
				
              goToStep(getCurrentStep());
				
			} else if (requestCode == 2) {
				// Acceptance of the last step opens the review screen like goToStep(3), but
				// without handing personInfoMap to PersonInfoManager.
				setCurrentStep(getCurrentStep()+1);
				Intent intent = new Intent();
				intent.putExtra("type", 0);
				intent.putExtra("PaymentType", 1);
				intent.setClass(PersonInfoPostActivity.this,
						UserInfoReviewActivity.class);
				startActivity(intent);
				finish();
			} else if (requestCode == medicalRequestCode) {
				String data = result.getString("data");
				if (!TextUtils.isEmpty(data)) {
					com.google.gson.Gson gson = new com.google.gson.Gson();
					List<HosptalBean> matchs = (List<HosptalBean>) gson.fromJson(data,
							new PersonInfoPostHospitalListType(this).getType());
					// Up to three recommendations fill the hospital slots in order, the same way
					// savePersonInfo would.
					for (int i = 0; i < 3 && i < matchs.size(); i++) {
						if (i == 0) {
							putPersonInfo("medicalInstitution1", matchs.get(i));
							updateInfoItem("medicalInstitution1",
									matchs.get(i));
						} else if (i == 1) {
							putPersonInfo("medicalInstitution2", matchs.get(i));
							updateInfoItem("medicalInstitution2",
									matchs.get(i));
						} else {
							putPersonInfo("medicalInstitution3", matchs.get(i));
							updateInfoItem("medicalInstitution3",
									matchs.get(i));
						}
					}
				}

			} else if (requestCode == addressRequestCode) { // 根据id匹配地址
				// The resolved address is passed to the address picker at level 3 under request
				// code 1; its result is handled by the list branch of onActivityResult.
				String data = result.getString("data");
				if (!TextUtils.isEmpty(data)) {
					Intent intent = new Intent();
					intent.setClass(PersonInfoPostActivity.this,
							OriginAddrActivity.class);
					intent.putExtra("key", "regAddress");
					intent.putExtra("regAddress", data);
					intent.putExtra("level", 3);
					intent.putExtra("name",
							PersonInfoKey.getSelectTitle("regAddress"));
					PersonInfoPostActivity.this.startActivityForResult(intent, 1);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public <T> void onFailure(int requestCode, ApiResult<T> t) {
		// Status 4002 shows the token error and broadcasts the EXIT action. A failed address
		// lookup opens the picker at level 0 for manual choice. Any other failure shows the server
		// message and, for statuses 500–599, broadcasts the ERROR action.
		dismissProgressDialog();
		if (t.getStatus() == 4002) {
			showToast(getString(R.string.token_error));
			sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
		} else if (requestCode == addressRequestCode) { // 根据id匹配地址为空
			Intent intent = new Intent();
			intent.setClass(this, OriginAddrActivity.class);
			intent.putExtra("key", "regAddress");
			intent.putExtra("level", 0);
			intent.putExtra("name", PersonInfoKey.getSelectTitle("regAddress"));
			startActivityForResult(intent, 1);
		} else {
			showToast(t.getMessage());
			if (t.getStatus() >= 500 && t.getStatus() < 600)
				sendBroadcast(new Intent("com.tormeno.android.activity.ERROR"));
		}

	}

	@Override
	public void dateChangecallback(String key, String value) {
		// The date picker reports with the row key, so the chosen date is saved like typed text.
		savePersonInfo(key, value);

	}

    public int getCurrentStep(){
    	return this.currentStep;
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
		super.onActivityResult(requestCode, resultCode, resultIntent);
		// Cancelled results are ignored. Code 3 is a contact pick, 4 a gallery image, and 5 a
		// camera shot. Every other code (the pickers use 1) carries a "key" extra naming the
		// field. Codes 3–5 here are separate from the network codes with the same numbers.
		if ( resultCode == Activity.RESULT_OK ) {
			
			if (requestCode == userInfoRequestCode) { //读取联系人信息请求
				try {
					Uri requestData = resultIntent.getData();
					Cursor phoneCursor = managedQuery(requestData, null, null,
							null, null);
					if (phoneCursor.moveToFirst()) {
						readContactFromCursor(phoneCursor);
					}
				} catch (Exception e) {
					// Any failure reading the contact, such as a denied permission, shows the
					// read-contacts toast.
					Toast.makeText(PersonInfoPostActivity.this,getString(R.string.read_contact_permiss), Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
				
			}
			else if (requestCode == 4) {  // 更换头像
				Bitmap bitmap = null;
				if (resultIntent.getData() != null) {
					Uri uri = resultIntent.getData();
					Cursor cursor = null;
					try {
						String[] proj = { MediaStore.Images.Media.DATA };
						cursor = getContentResolver().query(uri, proj, null,
								null, null);
						// Resolves the gallery item to a file path. uploadIcon receives the path
						// even when the file does not exist, since it only checks for a non-empty
						// string.
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						String path = cursor.getString(column_index);
						File file = new File(path);
						if (file.exists()) {
							bitmap = BitmapFactory.decodeFile(path);
						}
						// 上传图库中选中的图片
						uploadIcon(path);

					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (cursor != null) {
							cursor.close();
						}
					}
				}
				
			} else if ( requestCode ==   5) { //拍摄图像

				Uri uri;
				// With no result intent, the shot is read from photoUri; a result without a data
				// URI ends here.
				if (resultIntent == null) {
					if (photoUri == null)
						return;
					uri = photoUri;
				} else {
					uri = resultIntent.getData();
					if (uri == null) {
						return;
					}
					Bundle bundle = resultIntent.getExtras();
					if (bundle != null) {
						// A thumbnail in the "data" extra is first written to icon.jpg; the full
						// image read from the URI below overwrites the same file.
						Bitmap bm = (Bitmap) bundle.get("data");
						String filepath = PersonInfoManager.getInstance().savePath
								+ "icon.jpg"; // 上传路径
						try {
							BufferedOutputStream bos = new BufferedOutputStream(
									new FileOutputStream(filepath, false));
							bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
							bos.flush();
							bos.close();
						} catch (Exception e) {
							e.printStackTrace();
							return;
						}
					}
				}
				String filepath;
				try {
					InputStream in = getContentResolver().openInputStream(uri);
					Bitmap bm = BitmapFactory.decodeStream(in);
					in.close();
					filepath = PersonInfoManager.getInstance().savePath
							+ "icon.jpg"; // 上传路径
					BufferedOutputStream bos = new BufferedOutputStream(
							new FileOutputStream(filepath, false));
					// Quality 100 with append false replaces any earlier icon.jpg. Any failure
					// returns before the upload.
					bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
					bos.flush();
					bos.close();

				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				uploadIcon(filepath);
				
			} else { // 列表选中返回
				
				/**
				 *  获取单选选择结果
				 */ 
				String key = resultIntent.getStringExtra("key");
				
				// The plain list choices store their display text. updateInfoItem and
				// buildNameValuePair convert the text to and from server codes where needed.
				if (key.equals("nation") 
						|| key.equals("natureAccount") 
						|| key.equals("eduDegree")
						|| key.equals("payCategory")) {
					
					String value = resultIntent.getStringExtra("value");
					selectedNatureType = resultIntent.getIntExtra("type",-1);
					savePersonInfo(key, value);
					
				} else if (key.equals("region_code")) { // 地区
					
					AreaRegion areaRegion = (AreaRegion) resultIntent
							.getSerializableExtra("value");
					// The region name is cached in UserPrefs as well as stored as an AreaRegion.
					UserPrefs.putString("region_name",areaRegion.getRegion_name());
					savePersonInfo(key, areaRegion);
					
				} else if (key.equals("regAddress") 
						|| (key.equals("liveAddress"))) {
					
					RegionBean regionBean = (RegionBean) resultIntent.getSerializableExtra("value");
					savePersonInfo(key, regionBean);
					
				} else if (key.equals("Selection_of_designated")
						|| key.equals("medicalInstitution1")
						|| key.equals("medicalInstitution2")
						|| key.equals("medicalInstitution3")) {
					
					HosptalBean hosptalBean = (HosptalBean) resultIntent.getSerializableExtra("value");
					// A hospital already stored under any key (checked with equals) is refused, so
					// one hospital cannot fill two slots.
					if ( personInfoMap.containsValue(hosptalBean) ) {
						Toast.makeText(PersonInfoPostActivity.this, R.string.select_alardy, Toast.LENGTH_LONG).show();
					} else {
					  savePersonInfo(key, hosptalBean);
					}
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		
		// Step 0 leaves the form: ModeChooseActivity opens when no server field names were passed,
		// and SocicalMainActivity opens otherwise. Steps 1 and 2 reload the previous step's saved
		// data and render it. At step 2, currentStep+2 gives 4, the social-security data code.
		if ( getCurrentStep() == 0 ) {
			if ( TextUtils.isEmpty(fieldNames) ) {
				nextIntent = new Intent(this, ModeChooseActivity.class);
				nextIntent.putExtra("type", userType);
			} else {
			    nextIntent = new Intent(this, SocicalMainActivity.class);
		    }
			this.startActivity(nextIntent);
			this.finish();
		} else if ( getCurrentStep() == 1) {
			//请求第一步记录返回上一页
			requestStepData(thirdStepCode);
			goToStep(0);
		} else if ( getCurrentStep() == 2) {
			requestStepData(currentStep+2);
			goToStep(1);
		}
		
	}

	@Override
	public void onClick(View v) {
		
	    // 界面选择项点击监听
		if (v instanceof Info_item_View){
			// Rows dispatch on their key. Text rows focus their editor and toggle the keyboard.
			// Picker rows start activities with request code 1, whose results come back through
			// the list branch of onActivityResult.
			Info_item_View info_View = (Info_item_View) v;
			v.requestFocus();
			v.requestFocusFromTouch();
			String key = info_View.getKey();				
			Object result = getPersonInfo(key);
			Log.e("Info_item_View.key", key);
			if ( key.equals("realName") ) {
				info_View.getEdit().requestFocus();
				toggleKeyboard();
			} else if ( key.equals("email") || key.equals("contactPhone") ) {

				info_View.getEdit().requestFocus();
				toggleKeyboard();
			} else if (key.equals("idMergeImg")) {
				Intent intent = new Intent();
				intent.putExtra("type", 0);
				intent.putExtra("notice", true);
				intent.setClass(this, CameraActivity.class);
				// Started without a result; onResume refreshes the ID row when the user returns.
				startActivity(intent);

			} else if (key.equals("avatar")) {

				showAvatarDialog(key);

			} else if (key.equals("nation")) {

				Intent intent = new Intent();
				intent.setClass(this, NaationAddrActivity.class);
				startActivityForResult(intent, 1);

			} else if (key.equals("natureAccount")
					|| key.equals("eduDegree")
					|| key.equals("payCategory")) {

				Intent intent = new Intent();
				intent.setClass(PersonInfoPostActivity.this, SelectAcitivity.class);
				if (result != null) {
					// The current choice is passed so that the picker can show it.
					intent.putExtra("value", String.valueOf(result));
				}
				intent.putExtra("key", key);
				intent.putExtra("name", PersonInfoKey.getSelectTitle(key));
				startActivityForResult(intent, 1);

			} else if (key.equals("workDate")) {
				if (result == null) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					Date date = new Date(System.currentTimeMillis());
					// With no stored date, the picker opens on today as yyyy-MM-dd.
					result = sdf.format(date);
				}
				showPicker(key, (String) result);

			} else if (key.equals("contactName")) {
				info_View.getEdit().requestFocus();
				toggleKeyboard();

			} else if (key.equals("regAddress")) { //根据身份证号解析地址
				
				requestAddressByIdNo();

			} else if (key.equals("liveAddress")) {

				Intent intent = new Intent();
				intent.setClass(PersonInfoPostActivity.this, OriginAddrActivity.class);
				intent.putExtra("key", key);
				intent.putExtra("name", PersonInfoKey.getSelectTitle(key));
				startActivityForResult(intent, 1);

			} else if (key.equals("medicalInstitution1")
					|| key.equals("medicalInstitution2")
					|| key.equals("medicalInstitution3")) {

				Intent intent = new Intent();
				intent.setClass(this, OriginAddrActivity.class);
				// The second setClass replaces the first, so HospitalActivity is what opens.
				intent.setClass(this, HospitalActivity.class);
				intent.putExtra("key", key);
				intent.putExtra("name", PersonInfoKey.getSelectTitle(key));
				startActivityForResult(intent, 1);
			} 
			/**
			 * 我的推荐
			 */
			else if (key.equals("Selection_of_designated")) {
				
				requestMedicalInstitutions();
				
			} else if (key.equals("region_code")) {
				
				AreaRegion regionCode = (AreaRegion) personInfoMap
						.get("region_code");
				Intent intent = new Intent();
				if (regionCode != null) {
					// The stored region code is passed so that the area picker can preselect it.
					intent.putExtra("region_code", regionCode.getRegion_code());
				}
				intent.setClass(PersonInfoPostActivity.this,PayAreaActivity.class);
				intent.putExtra("key", key);
				intent.putExtra("name", PersonInfoKey.getSelectTitle(key));
				startActivityForResult(intent, 1);
				
			}
		}
		
		//获取联系人信息
		if ( v.getId() == R.id.context_Set2 ) {

			// Started with userInfoRequestCode (3), which onActivityResult treats as a contact
			// pick.
			Intent intent2 = new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent2, userInfoRequestCode);
		}
		
	}


}
