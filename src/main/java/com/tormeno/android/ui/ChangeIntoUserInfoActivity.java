/*
 * Lets the user review and resubmit the personal details used for a social-security transfer: real
 * name, a two-part ID number, account nature, pay region, email and a contact person. On create it
 * reads an optional JSON list of field names from the launching intent into fieldsToHighlight and
 * pendingFields, then requests the stored details and binds the views. fillForm renders the
 * fetched UserInfo and paints the labels of listed fields red. The region, account-nature and
 * contacts pickers report back through onActivityResult, which updates the form and the pending
 * set. submit checks each field in a fixed order, refuses while pendingFields is non-empty, and
 * then posts the form.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.AreaRegion;
import com.tormeno.android.bean.PersonInfoKey;
import com.tormeno.android.bean.UserInfo;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.list.CodeTables;
import com.tormeno.android.ui.list.PayAreaActivity;
import com.tormeno.android.ui.uibean.KeyValue;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeIntoUserInfoActivity extends BaseActivity implements View.OnClickListener{
	
	EditText idNoPart2Edit;
	EditText idNoPart1Edit;
	private TextView payAreaText;
	private TextView natureAccountText;
	TextView idNoText;
	TextView nameText;
	private TextView payAreaKeyText;
	private TextView natureAccountKeyText;
	private LinearLayout idNoLayout;
	private RelativeLayout areaLayout;
	private RelativeLayout natureAccountLayout;
	private LinearLayout nameLayout;
	private EditText nameEdit;
	
	TextView emailText;
	private EditText emailEdit;
	private LinearLayout emailLayout;
	
	private EditText contactNameEdit;
	TextView contactNameText;
	private EditText contactPhoneEdit;
	TextView contactPhoneText;
	private LinearLayout contactPhoneLayout;
	
	private ImageView contactImage;
	private Button nextStepButton;

	private final int  typeOne = 1;
	private final int  typeThree = 3;
	/**
	 * Request type tags handed to httpClient with each call, so the responses to submit and fetch
	 * reach the shared resultCallback under distinct ids.
	 */
	private final int  submitRequestType = 2;
	private final int  fetchRequestType = 4;
	
	/**
	 * One callback instance receives the responses to both the fetch and the submit requests.
	 */
	private ResultCallback resultCallback = new UserInfoCallback(this);
	
	int userType;
	/** 地区 */
	AreaRegion region = new AreaRegion();
	/** 账户性质 */
	int natureAccountType=-1;
	
	String realName;
	String idNo;
	/** 办税地区代码 */
	String regionCode;
	String email;
	/**
	 * Raw JSON taken from the launching intent. It is also read by onBackPressed: null or empty
	 * sends the user back to ModeChooseActivity, anything else to SocicalMainActivity.
	 */
	String fieldNames;
	UserInfo userInfo = new UserInfo();
	/**
	 * Shared by the picker launches in onClick, so any extra put by an earlier launch stays on it
	 * unless a later launch overwrites that key.
	 */
	Intent intent = new Intent();
	
	private String contactName;
	private String contactPhone;
	private String natureAccountName;
	
	/**
	 * Keys name the fields whose labels fillForm turns red; only the presence of a key matters,
	 * not its value.
	 */
	Map<String, Object> fieldsToHighlight = new HashMap<String, Object>();
	/**
	 * Fields that must still be changed before submit will send anything; any entry left here
	 * makes submit stop with an error toast.
	 */
	Map<String, Object> pendingFields = new HashMap<String, Object>();
	
	/**
	 * Copies the picked contact into the contact name and phone boxes. If the contact has phone
	 * numbers, it walks every phone row for that contact id and writes each row's name and number,
	 * so the last row's values are the ones left on screen. Otherwise it only sets the name, and
	 * only when display_name is non-empty. The returned string is always empty.
	 */
	private String readContact(Cursor cursor) {
		int hasPhoneColumn = cursor.getColumnIndex("has_phone_number");
		
		int hasPhone = cursor.getInt(hasPhoneColumn);
		String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
		if (hasPhone>0) {
			String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			Cursor pCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID+"="+contactId,
					null, null);
			if(pCursor.moveToFirst()){
				while (!pCursor.isAfterLast()) {
					int phoneNumberColumn = pCursor.getColumnIndex("data1");
					String name = pCursor.getString(pCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
					String phoneNumber = pCursor.getString(phoneNumberColumn);
					contactNameEdit.setText(name);
					contactPhoneEdit.setText(phoneNumber);
					pCursor.moveToNext();
				}
			}
			// The phone cursor is opened here, so it is closed here; the outer cursor comes from
			// managedQuery in onActivityResult.
			if (!pCursor.isClosed()) {
				pCursor.close();
			}
			
		}else {
			if(!TextUtils.isEmpty(displayName)){
				contactNameEdit.setText(displayName);
			}
		}
		
		return "";
	}
	
	/** 用获取到的用户信息填充页面 */
	final void fillForm(){
		
		// The stored ID number is split for the two edit boxes: the first six characters go in the
		// first box and the rest in the second. submit joins them back in the same order.
		idNo = userInfo.getIdNo();
		if (!TextUtils.isEmpty(idNo)) {
			idNoPart1Edit.setText(idNo.substring(0, 6));
			idNoPart2Edit.setText(idNo.substring(6));
		} 
		nameEdit.setText(userInfo.getRealName());

		natureAccountType = userInfo.getNatureAccount();
        // The stored account nature is a 1-based position in the natureAccount code table. For
        // example, a value of 2 shows the entry at index 1. A value of 0 or below, or one past the
        // end of the table, leaves natureAccountName unchanged, and it starts as null.
        List<KeyValue> accountList = CodeTables.getListByType("natureAccount");
        if (natureAccountType > 0 && natureAccountType <= accountList.size())
            natureAccountName = accountList.get(natureAccountType-1).getValue();
		natureAccountText.setText(natureAccountName);
		
		// The region code is kept as a string, because submit and the region picker both pass it
		// as a string extra or parameter.
		region.setRegion_code(String.valueOf(userInfo.getRegion_code()));
		region.setRegion_name(userInfo.getRegion_name());
		payAreaText.setText(region.getRegion_name());

		contactName = userInfo.getContactName();
		
		emailEdit.setText(email);

		contactNameEdit.setText(userInfo.getContactName());
		contactPhoneEdit.setText(userInfo.getContactPhone());
		
		// 高亮必要信息字段
		if (fieldsToHighlight.size() != 0) {
			if (fieldsToHighlight.containsKey("realName")) {
				nameText.setTextColor(android.graphics.Color.RED);
			}
			if (fieldsToHighlight.containsKey("idNo")) {
				idNoText.setTextColor(android.graphics.Color.RED);
			}
			if (fieldsToHighlight.containsKey("email")) {
				emailText.setTextColor(android.graphics.Color.RED);
			}
			if (fieldsToHighlight.containsKey("contactName")) {
				contactNameText.setTextColor(android.graphics.Color.RED);
			}
			if (fieldsToHighlight.containsKey("contactPhone")) {
				contactPhoneText.setTextColor(android.graphics.Color.RED);
			}
			if (fieldsToHighlight.containsKey("region_code")) {
				payAreaKeyText.setTextColor(android.graphics.Color.RED);
			}
			if (fieldsToHighlight.containsKey("natureAccount")) {
				natureAccountKeyText.setTextColor(android.graphics.Color.RED);
			}
		}
	}

	/**
	 * Parses the JSON with Gson into a list of maps, using the type given by UserInfoListToken.
	 * Only when the list has at most two entries is the first map copied into both
	 * fieldsToHighlight and pendingFields, so each listed field starts out highlighted and
	 * pending. A null or empty string leaves both maps empty.
	 */
	@SuppressWarnings("unchecked")
	private void loadFieldNames(String fieldNames) {
		if (!TextUtils.isEmpty(fieldNames)) {
			List<Map<String, Object>> list = (List<Map<String, Object>>) new com.google.gson.Gson().fromJson(fieldNames, new UserInfoListToken(this).getType());
			if (list.size() <= 2) {
				fieldsToHighlight.putAll(list.get(0));
				pendingFields.putAll(list.get(0));
			}
		}
	}
	
	private void submit() {

		// Checks run in a fixed order: name, ID number, account nature, region, email, contact
		// name, contact phone. The first failure shows a toast and returns, so no request is sent.
		realName = nameEdit.getText().toString();

		if (TextUtils.isEmpty(realName)) {
			Toast.makeText(this, "\"" + getString(R.string.realName) + "\"" + getString(R.string.empty_please_input), Toast.LENGTH_LONG).show();
			return;
		}
		// Rebuilds the full ID number from the six-character prefix box and the remainder box, the
		// same split that fillForm uses.
		idNo = idNoPart1Edit.getText().toString() + idNoPart2Edit.getText().toString();
		// 返回身份证号的校验错误信息，为空表示通过
		String idNoErr = StringUtils.checkIdNo(idNo);
		if (!TextUtils.isEmpty(idNoErr)) {
			Toast.makeText(this, idNoErr, Toast.LENGTH_LONG).show();
			return;
		}
		// An empty account-nature name means nothing valid was ever chosen or loaded, since
		// fillForm fills it from the code table and onActivityResult fills it from the picker.
		if (TextUtils.isEmpty(natureAccountName)) {
			Toast.makeText(this, getString(R.string.Account_properties) + getString(R.string.not_null), Toast.LENGTH_LONG).show();
			return;
		}
		if (region == null || TextUtils.isEmpty(region.getRegion_code())) {
			Toast.makeText(this, "\"" + getString(R.string.region_code) + "\"" + getString(R.string.empty_please_input), Toast.LENGTH_LONG).show();
			return;
		} else {
			regionCode = region.getRegion_code();
		}
		
		email = emailEdit.getText().toString();
		if (TextUtils.isEmpty(email)) {
			Toast.makeText(this, "\"" + getString(R.string.Email) + "\"" + getString(R.string.empty_please_input), Toast.LENGTH_LONG).show();
			return;
		} else if (!StringUtils.isValidEmail(email)) {
			Toast.makeText(this, R.string.email_error, Toast.LENGTH_LONG).show();
			return;
		}
		
		contactName = contactNameEdit.getText().toString();
		contactPhone = contactPhoneEdit.getText().toString();

		// 格式验证
		if (TextUtils.isEmpty(contactName)) {
			Toast.makeText(this, "\"" + getString(R.string.contactName) + "\"" + getString(R.string.empty_please_input), Toast.LENGTH_LONG).show();
			return;
		}
		if (TextUtils.isEmpty(contactPhone)) {
			Toast.makeText(this, "\"" + getString(R.string.contactPhone) + "\"" + getString(R.string.empty_please_input), Toast.LENGTH_LONG).show();
			return;
		} else if (!StringUtils.isValidPhone(contactPhone)) {
			Toast.makeText(this, R.string.phone_error, Toast.LENGTH_LONG).show();
			return;
		}
		// The number is normalized only after it has passed isValidPhone, so the value that is
		// sent is the normalized form and not the raw text.
		contactPhone = StringUtils.normalizePhone(contactPhone);

		// Even when every field is valid, a required field that still matches its fetched value
		// blocks sending.
		if (pendingFields.size() > 0) {
			Toast.makeText(this, R.string.social_security_into_error, Toast.LENGTH_LONG).show();
			return;
		}
		
		// The progress dialog goes up only after every check has passed, so an early return never
		// leaves a dialog showing.
		showProgressDialog(getString(R.string.please_wait));

		HashMap<String, String> parameterValues = new HashMap<String, String>();

		try {
			parameterValues.put("token", UserPrefs.getAccessToken());
			parameterValues.put("realName", realName);
			parameterValues.put("idNo", idNo);
			parameterValues.put("natureAccount", ""+natureAccountType);
			parameterValues.put("region_code", regionCode);
			parameterValues.put("contactName", contactName);
			parameterValues.put("contactPhone", contactPhone);
			parameterValues.put("email", email);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// Sends the form with the stored access token. The reply arrives in resultCallback under
		// submitRequestType.
		httpClient.sendRequest(submitRequestType, "https://api.service.example/app/user/addChangeIntoUserInfo", resultCallback, parameterValues);
	
	}
	
	/**
	 * Asks the server for this user's stored transfer details, tagged with fetchRequestType. It
	 * sends only the access token.
	 */
	private void fetchUserInfo() {
		showProgressDialog(getString(R.string.please_wait));

		HashMap<String, String> parameterValues = new HashMap<String, String>();
		parameterValues.put("token", UserPrefs.getAccessToken());
		httpClient.sendRequest(fetchRequestType, "https://api.service.example/app/user/getChangeIntoUserInfo", resultCallback, parameterValues);
	}
	
	public void initViews() {
		Title_View title = (Title_View) findViewById(R.id.title);
		title.backIcon.setOnClickListener(new ProceedClickListener(this));
		title.centerText.setText(getString(R.string.Social_security_into_the));
		
		idNoText = (TextView) findViewById(R.id.idNo_text);
		idNoPart1Edit = (EditText) findViewById(R.id.idNo1);
		// The first ID box gets an IdNoTextWatcher, while the second ID box and the other text
		// fields get a FieldTextWatcher keyed by their view id.
		idNoPart1Edit.addTextChangedListener(new IdNoTextWatcher(this));
		idNoPart2Edit = (EditText) findViewById(R.id.idNo2);
		idNoPart2Edit.addTextChangedListener(new FieldTextWatcher(this, idNoPart2Edit.getId()));
		idNoLayout = (LinearLayout) findViewById(R.id.idNo_layout);
		idNoLayout.setOnClickListener(this);
		
		nameEdit = (EditText) findViewById(R.id.name);
		nameText = (TextView) findViewById(R.id.name_text);
		nameEdit.addTextChangedListener(new FieldTextWatcher(this, nameEdit.getId()));
		nameLayout = (LinearLayout) findViewById(R.id.name_layout);
		nameLayout.setOnClickListener(this);

		payAreaKeyText = (TextView) findViewById(R.id.payarea_key);
		payAreaText = (TextView) findViewById(R.id.payarea_text);
		areaLayout = (RelativeLayout) findViewById(R.id.area_layout);
		areaLayout.setOnClickListener(this);
		
		natureAccountKeyText =(TextView) findViewById(R.id.naturaccount_key);
		natureAccountText = (TextView) findViewById(R.id.natureAccount_text);
		natureAccountLayout = (RelativeLayout) findViewById(R.id.natureAccount_layout);
		natureAccountLayout.setOnClickListener(this);
		
		emailText = (TextView) findViewById(R.id.email_text);
		emailEdit = (EditText) findViewById(R.id.email_edit);
		emailEdit.addTextChangedListener(new FieldTextWatcher(this, emailEdit.getId()));
		emailLayout = (LinearLayout) findViewById(R.id.email_layout);
		emailLayout.setOnClickListener(this);
		
		contactNameText = (TextView) findViewById(R.id.contact_name_text);
		contactNameEdit = (EditText) findViewById(R.id.contact_name_edit);
		contactNameText.setOnClickListener(this);
		contactNameEdit.addTextChangedListener(new FieldTextWatcher(this, contactNameEdit.getId()));
		
		contactPhoneText = (TextView) findViewById(R.id.contact_phone_text);
		contactPhoneEdit = (EditText)findViewById(R.id.phone_edit);
		contactPhoneEdit.addTextChangedListener(new FieldTextWatcher(this, contactPhoneEdit.getId()));

		contactPhoneLayout = (LinearLayout) findViewById(R.id.contact_phone_layout);
		contactPhoneLayout.setOnClickListener(this);
		contactImage = (ImageView) findViewById(R.id.contact_image);
		contactImage.setOnClickListener(this);
		nextStepButton = (Button) findViewById(R.id.next_step);
		nextStepButton.setOnClickListener(this);

	}
	
	/**
	 * On top of the base cleanup, erases the saved username and password, opens the login screen
	 * and closes this form.
	 */
	@Override
	public void clearCredentials() {
		super.clearCredentials();
		UserPrefs.putString("username", null);
		UserPrefs.putString("password", null);
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
		this.finish();
	}
	
	/**
	 * Handles two kinds of result. Request code 3 is the contacts pick started from contact_image.
	 * Every other result is routed by its "key" extra, which is "region_code" or "natureAccount"
	 * for the pickers launched with code 1. Results with null data, or any result code other than
	 * RESULT_OK, are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			String key = data.getStringExtra("key");
			if (resultCode == RESULT_OK) {
				if (requestCode == 3) {
					Cursor cursor = null;
					try {
						// Any failure while querying or reading the picked contact is caught and
						// reported with the read-contact permission toast, and the form is left
						// unchanged.
						cursor = managedQuery(data.getData(), null, null, null, null);
						if (cursor.moveToFirst()) {
							readContact(cursor);
						}
					} catch (Exception e) {
						Toast.makeText(this, getString(R.string.read_contact_permiss), Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
				} else if (key.equals("region_code")) {
					region = (AreaRegion) data.getSerializableExtra("value");
					payAreaText.setText(region.getRegion_name());

					// 如果是必填项修改过的情况处理必填项
					if (region.getRegion_name().equals(userInfo.getRegion_name())) {
						pendingFields.put("region_code", "1");
						payAreaKeyText.setTextColor(android.graphics.Color.RED);
					} else {
						pendingFields.remove("region_code");
						payAreaKeyText.setTextColor(getResources().getColor(R.color.black_color));
					}
				} else if (key.equals("natureAccount")) {
					natureAccountName = data.getStringExtra("value");
					natureAccountType = data.getIntExtra("type", -1);
					natureAccountText.setText(natureAccountName);

					// 如果是必填项修改过的情况处理必填项
					if (natureAccountType == userInfo.getNatureAccount()) {
						pendingFields.put("natureAccount", "1");
						natureAccountKeyText.setTextColor(android.graphics.Color.RED);
					} else {
						pendingFields.remove("natureAccount");
						natureAccountKeyText.setTextColor(getResources().getColor(R.color.black_color));
					}
				}
			}
		}
	}
	
	/**
	 * The base class handles back first; then the next screen depends on whether the form was
	 * opened with a field list.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent;
		if (TextUtils.isEmpty(fieldNames)) {
			intent = new Intent(this, ModeChooseActivity.class);
			intent.putExtra("type", userType);
		} else {
			intent = new Intent(this, SocicalMainActivity.class);
		}
		startActivity(intent);
		finish();
	}
	
	/**
	 * Taps on a row's layout focus that row's edit box and toggle the keyboard. The two picker
	 * rows start selection screens for a result, and the contact image opens the system contact
	 * picker.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.next_step:
			submit();
			break;
		case R.id.name_layout:
			nameEdit.requestFocus();
			toggleKeyboard();
			break;
		case R.id.idNo_layout:
			idNoPart1Edit.requestFocus();
			toggleKeyboard();
			break;
		case R.id.natureAccount_layout :
			// The current account nature, if any, is sent as "value" so the picker can show what
			// is already selected.
			intent.setClass(this, SelectAcitivity.class);
			if (!TextUtils.isEmpty(natureAccountName)) {
				intent.putExtra("value", natureAccountName);
			}
			intent.putExtra("key", "natureAccount");
			intent.putExtra("name", PersonInfoKey.getSelectTitle("natureAccount"));
			this.startActivityForResult(intent, 1);
			break;
		case R.id.area_layout :
			view.requestFocus();
			view.requestFocusFromTouch();
			// The current region code is passed so the area picker can start from it.
			intent.setClass(this, PayAreaActivity.class);
			intent.putExtra("key", "region_code");
			if (region != null) {
				intent.putExtra("region_code", region.getRegion_code());
			}
			intent.putExtra("name", PersonInfoKey.getSelectTitle("region_code"));
			this.startActivityForResult(intent, 1);
			break;
		case R.id.email_layout :
			emailEdit.requestFocus();
			toggleKeyboard();
			break;
		case R.id.contact_name_text :
			contactNameEdit.requestFocus();
			toggleKeyboard();
			break;
		case R.id.contact_image:
			// This replaces the shared intent field with a contact-pick intent. Later picker
			// launches call setClass on that same object.
			intent = new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, 3);
			break;
		case R.id.contact_phone_layout :
			contactPhoneEdit.requestFocus();
			toggleKeyboard();
			break;
		}
	}
	
	/**
	 * fieldNames are loaded before the fetch, so fieldsToHighlight is ready when fillForm reads
	 * it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changeinto_activity);
		userType = getIntent().getIntExtra("type", 1);
		fieldNames = getIntent().getStringExtra("fieldNames");
		loadFieldNames(fieldNames);
		fetchUserInfo();
		initViews();
	}
}
