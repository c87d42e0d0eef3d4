/*
 * Lets the user view and edit a contact name and phone number. onCreate builds two input rows and
 * asks the server for the stored values. Typed edits arrive through textChangecallback and picked
 * contacts through onActivityResult, and both routes go through setFieldValue, which keeps the
 * contactName and contactPhone fields in step with the rows. submitContactInfo validates those two
 * fields before posting them. Both requests go through httpClient with a numeric request code, and
 * their answers reach one shared ContactCallback.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.PersonInfoKey;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.uibean.KeyValuePersonInfo;
import com.tormeno.android.ui.uibean.TextChangeCallback;
import com.tormeno.android.ui.widget.Info_item_View;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.util.StringUtils;

import java.util.HashMap;

public class ContactActivity extends BaseActivity implements View.OnClickListener,TextChangeCallback{
	private Button changeButton;
	/**
	 * Request code for the system contact picker; onClick starts the picker with it and
	 * onActivityResult reads only results that carry it.
	 */
	private final int pickRequestCode=3;
	/**
	 * Request codes passed to httpClient so the shared callback can tell the update call (0) from
	 * the initial load (1).
	 */
	private final int updateRequestCode=0;
	private final int loadRequestCode=1;
	String contactName;
	String contactPhone;
	private Info_item_View nameItemView,phoneItemView;
	/**
	 * One listener serves both server calls; it is built with this activity as its constructor
	 * argument.
	 */
	private ResultCallback responseListener=new ContactCallback(ContactActivity.this);
	/**
	 * Reads the picked contact at the cursor's current row. When the contact has phone numbers,
	 * every phone row for its id is visited and each row overwrites both fields, so a contact with
	 * numbers A and B ends with B shown. Without numbers, only a non-empty display name is copied.
	 * Always returns an empty string, which the caller ignores.
	 */
	private String readContactCursor(Cursor cursor){
		int hasPhoneColIdx=cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
		int displayNameColIdx=cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
		int hasPhone=cursor.getInt(hasPhoneColIdx);
		String contactNameLocal=cursor.getString(displayNameColIdx);
		if(hasPhone>0){
			String contactId=cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			// The contact id is bound as a selection argument rather than joined into the
			// selection string.
			Cursor phones=getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,ContactsContract.CommonDataKinds.Phone.CONTACT_ID+ "=?",new String[]{contactId}, null);
			try{
				if(phones.moveToFirst()){
					while(!phones.isAfterLast()){
						int colPhoneIndex=phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
						String colDisplayName=phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
						String colPhoneNumber=phones.getString(colPhoneIndex);
						setFieldValue("contactName", colDisplayName);
						setFieldValue("contactPhone", colPhoneNumber);
						phones.moveToNext();
					}
				}
			}finally{
				// The finally block closes the phone cursor even when reading a row throws.
				if(phones.isClosed()==false){
					phones.close();
				}
			}
		}else{
			if(TextUtils.isEmpty(contactNameLocal)==false){
				setFieldValue("contactName", contactNameLocal);
			}
		}
		return "";
	}
	private void initViews(){
		Title_View title_View=(Title_View)findViewById(R.id.title);
		title_View.backIcon.setOnClickListener(new ContactFinishListener(this));
		title_View.setTitleText(getString(R.string.contact_info));
		nameItemView=(Info_item_View)findViewById(R.id.contact_name);
		phoneItemView=(Info_item_View)findViewById(R.id.contact_phone);
		changeButton=(Button)findViewById(R.id.change_ok);
		/*person name begin*/
		KeyValuePersonInfo personInfo=new KeyValuePersonInfo("contactName");
		personInfo.setName(getString(R.string.contactName)).setType(Info_item_View.TYPE_INPUT).setText(getString(R.string.please_input_youname));
		personInfo.setImgId1(R.drawable.add_contacts);
		KeyValuePersonInfo personInfo2=new KeyValuePersonInfo("contactPhone");
		personInfo2.setName(getString(R.string.contactPhone)).setType(Info_item_View.TYPE_INPUT).setText(getString(R.string.please_input_phone));
		
		nameItemView.bind(personInfo);
		phoneItemView.bind(personInfo2);
		// The name row's second icon (given the add-contacts drawable above) opens the contact
		// picker through onClick.
		nameItemView.getContext_Set2().setOnClickListener(this);
		nameItemView.setTextChangeListener(this);
		phoneItemView.setTextChangeListener(this);
		nameItemView.setOnClickListener(this);
		phoneItemView.setOnClickListener(this);
		changeButton.setOnClickListener(this);
		/*person name end*/
	}
	/**
	 * Single writer for both fields: it updates the visible row and the backing string together.
	 * The name key matches ignoring case, while the phone key must match exactly; any other key is
	 * ignored.
	 */
	final void setFieldValue(String key,String value){
		if(key.equalsIgnoreCase("contactName")){
			nameItemView.setResult(value);
			contactName=value;
		}else if(key.equals("contactPhone")){
			phoneItemView.setResult(value);
			contactPhone=value;
		}
	}
	private void loadContactInfo(){
		this.showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> values = new HashMap<String, String>();
		try {
			// A failed token lookup is only printed, and the load request is still sent without a
			// token entry.
			String token=UserPrefs.getAccessToken();
			values.put("token", token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient.sendRequest(loadRequestCode, "https://api.service.example/app/user/getContactInfo", responseListener, values);
	}
	/**
	 * Stops with a toast, without sending, when the name is empty, the phone is empty or the phone
	 * fails StringUtils.isValidPhone. The phone is sent in normalized form. An exception inside
	 * the try block is only printed, and execution falls through to the request with whatever
	 * entries were already added.
	 */
	private void submitContactInfo(){
		HashMap<String, String> values = new HashMap<String, String>();
		try {
			String token=UserPrefs.getAccessToken();
			values.put("token", token);	
		 
			if(TextUtils.isEmpty(contactName)){
				Toast.makeText(this, "\""+PersonInfoKey.getSelectTitle("contactName")+"\""+getString(R.string.empty_please_input), Toast.LENGTH_LONG).show(); 
				return;
			}else{
				values.put("contactName", contactName);
			}

			if(TextUtils.isEmpty(contactPhone)){
				Toast.makeText(this, "\""+PersonInfoKey.getSelectTitle("contactPhone")+"\""+getString(R.string.empty_please_input), Toast.LENGTH_LONG).show(); 
				return;
			}else if(StringUtils.isValidPhone(contactPhone)==false){
				Toast.makeText(this, R.string.phone_error, Toast.LENGTH_LONG).show(); 
				return;
			}else{
				values.put("contactPhone", StringUtils.normalizePhone(contactPhone));
			}
		} catch (Exception e) {
			  
			e.printStackTrace();
		}

		// The progress dialog is shown only after validation passes, so a rejected form leaves no
		// dialog open.
		this.showProgressDialog(getString(R.string.please_wait));
		httpClient.sendRequest(updateRequestCode, "https://api.service.example/app/user/updateContactInfo", responseListener, values);	
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_change_layout);
		initViews();
		loadContactInfo();
	}
	@Override
	public void clearCredentials() {
		// Drops the saved username and password, then replaces this screen with the login screen.
		super.clearCredentials();
		UserPrefs.putString("username", null);
		UserPrefs.putString("password", null);
		Intent intent=new Intent();
        intent.setClass(this,LoginActivity.class);  
        startActivity(intent);
        finish();		
	}
 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when the picker returns no result, and then nothing is read.
		if(data!=null && requestCode==pickRequestCode){
			try{
				Uri contactData=data.getData();
				Cursor cur=managedQuery(contactData, null, null,null, null);	
				if(cur.moveToFirst()){	
					readContactCursor(cur);
				}

			}catch(Exception e){
				// Any failure while querying or reading the picked contact leads to this toast.
				Toast.makeText(this, getString(R.string.read_contact_permiss), Toast.LENGTH_LONG).show(); 
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.context_Set2:
			Intent intent=new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
			startActivityForResult(intent, pickRequestCode);
			break;
		case R.id.change_ok:
			submitContactInfo();
			break;
		case R.id.contact_name:
			// Tapping a row moves focus to its edit field and toggles the keyboard.
			nameItemView.getEdit().requestFocus();		 
			toggleKeyboard();
			break;	
		case R.id.contact_phone:
			phoneItemView.getEdit().requestFocus();		 
			toggleKeyboard();
			break;
		}
	}
	@Override
	public void textChangecallback(String name, String text) {
		Log.e("textChangecallback", text);
		// name is the key given to KeyValuePersonInfo in initViews, so the text reaches the
		// matching field.
		this.setFieldValue(name, text);
	}
}
