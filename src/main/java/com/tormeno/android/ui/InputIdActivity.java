/*
 * Reviews a captured ID card photo. Type 0 is the front side, with two boxes for the ID number;
 * type 1 is the back side, with those boxes hidden. checkIdNo asks the server about a number, and
 * a successful check leads to uploadImage for the saved photo. A successful upload writes the
 * returned image URL into the static maps of PersonInfoPostActivity and into PersonInfoManager.
 * After the front, CameraActivity is opened for the back; after the back, this screen simply
 * closes. All requests go through requestManager with this activity as the callback, and replies
 * are routed by three request ids.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.camer.CameraActivity;
import com.tormeno.android.camer.TessUtil;
import com.tormeno.android.camer.UtilTools;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.uibean.PersonInfoManager;
import com.tormeno.android.ui.widget.Title_View;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class InputIdActivity extends BaseActivity implements ResultCallback {

	final private String TAG = InputIdActivity.class.getSimpleName();
	EditText idNo1Input, idNo2Input;
	private Button nextButton;
	private ImageView frontImage;
	private TextView noticeText;
	private LinearLayout inputLayout;
	String idNo;
	int type;
	/**
	 * Ids 0, 1 and 2 separate the front-upload, back-upload and check replies in onSuccess, so
	 * they must stay distinct.
	 */
	int frontRequestId = 0;
	private int backRequestId = 1;
	private int checkRequestId = 2;

	private void initViews() {
		Title_View title = (Title_View) findViewById(R.id.title);
		title.backIcon.setOnClickListener(new InputIdCameraClickListener(this));
		idNo1Input = (EditText) findViewById(R.id.idNo1);
		idNo2Input = (EditText) findViewById(R.id.idNo2);
		inputLayout = (LinearLayout) findViewById(R.id.input_layout);
		noticeText = (TextView) findViewById(R.id.notice);
		nextButton = (Button) findViewById(R.id.next_step);
		if (type == 0) {
			if (!TextUtils.isEmpty(idNo)) {
				// The first six characters go into the first box and the rest into the second, so
				// an 18-character number splits 6 and 12. This assumes idNo has at least six
				// characters.
				idNo1Input.setText(idNo.substring(0, 6));
				idNo2Input.setText(idNo.substring(6));
			} else {
				// Without an idNo extra, the boxes are refilled from TessUtil, which onSuccess
				// fills from the boxes after a front upload.
				if (!TextUtils.isEmpty(TessUtil.getInstance().getIdNo1())) {
					idNo1Input.setText(TessUtil.getInstance().getIdNo1());
				}
				if (!TextUtils.isEmpty(TessUtil.getInstance().getIdNo2())) {
					idNo2Input.setText(TessUtil.getInstance().getIdNo2());
				}
			}
			title.centerText.setText(getString(R.string.id_front));
			inputLayout.setVisibility(View.VISIBLE);
			nextButton.setText(R.string.idNo_makesure);
		} else {
			title.centerText.setText(getString(R.string.id_back));
			noticeText.setVisibility(View.GONE);
			inputLayout.setVisibility(View.GONE);
			nextButton.setText(R.string.complete);
		}
		idNo1Input.addTextChangedListener(new IdTextWatcher(this));
		frontImage = (ImageView) findViewById(R.id.imageview);
		nextButton.setOnClickListener(new InputIdSubmitClickListener(this));
	}

	/**
	 * Type 0 uploads the front file under frontRequestId and type 1 the back file under
	 * backRequestId, both with the current access token.
	 */
	final void uploadImage() {
		showProgressDialog(getString(R.string.please_wait));
		if (type == 0) {
			String filename = UtilTools.getFileFrontName();
			requestManager.uploadAvatar(frontRequestId, UserPrefs.getAccessToken(), filename);
		} else if (type == 1) {
			String filename = UtilTools.getFileBackName();
			requestManager.uploadAvatar(backRequestId, UserPrefs.getAccessToken(), filename);
		}
	}

	/**
	 * The reply arrives under checkRequestId. Success continues to uploadImage, while status 400
	 * in onFailure shows the idno_has_registed message.
	 */
	final void checkIdNo(String idno) {
		showProgressDialog(getString(R.string.please_wait));
		ArrayList<NameValuePair> params = new ArrayList<>();
		try {
			params.add(new BasicNameValuePair("token", UserPrefs.getAccessToken()));
			params.add(new BasicNameValuePair("idNo", idno));
		} catch (Exception e) {
			e.printStackTrace();
		}
		requestManager.postForm(checkRequestId,"https://api.app.example/app/user/checkIdNoUserd", params);
	}

	@Override
	public <T> void onSuccess(int requestId, ApiResult<T> result) {
		// The dialog is closed before parsing, so a reply without "data" still removes the
		// spinner; the JSONException is only printed.
		dismissProgressDialog();
		JSONObject json = result.getJson();
		try {
			if (requestId == frontRequestId) {
				String imgurl = json.getString("data");
				if (!TextUtils.isEmpty(imgurl)) {
					// Saves the box text into TessUtil so a later return to the front can prefill
					// it.
					TessUtil.getInstance().setIdNo1(idNo1Input.getText().toString());
					TessUtil.getInstance().setIdNo2(idNo2Input.getText().toString());
					// Drops idFrontImg from changedFields, then writes the idNo field, an empty
					// regAddress and the new URL into personInfoMap.
					PersonInfoPostActivity.changedFields.remove("idFrontImg");
					PersonInfoPostActivity.personInfoMap.put("idNo", idNo);
					PersonInfoPostActivity.personInfoMap.put("regAddress", "");
					PersonInfoPostActivity.personInfoMap.put("idFrontImg", imgurl);
					PersonInfoManager.getInstance().setIdNO(idNo);
					PersonInfoManager.getInstance().setFrontImgURL(imgurl);
					Intent intent = new Intent();
					intent.putExtra("type", 1);
					intent.setClass(InputIdActivity.this, CameraActivity.class);
					startActivity(intent);
					finish();
				}
			} else if (requestId == backRequestId) {
				String imgurl = json.getString("data");
				if (!TextUtils.isEmpty(imgurl)) {
					PersonInfoPostActivity.changedFields.remove("idBackImg");
					PersonInfoManager.getInstance().setBackImgURL(imgurl);
					PersonInfoPostActivity.personInfoMap.put("idBackImg", imgurl);
					// The same back-image URL is stored under both idBackImg and idMergeImg.
					PersonInfoPostActivity.personInfoMap.put("idMergeImg", imgurl);
					InputIdActivity.this.finish();
				}
			}else if(requestId==checkRequestId){
				// Once the check passes, the upload runs, and uploadImage opens a new progress
				// dialog.
				uploadImage();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public <T> void onFailure(int requestId, ApiResult<T> result) {
		dismissProgressDialog();
		// Failure handling by status: 4002 shows token_error and broadcasts EXIT, and 400 shows
		// idno_has_registed. Any status below -9990, such as -9999, shows the server message and
		// broadcasts ERROR. All other statuses only show the message.
		if (result.getStatus() == 4002) {
			showToast(getString(R.string.token_error));
			sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
		} else if (result.getStatus() == 400) {
			showToast(getString(R.string.idno_has_registed));
		} else if (result.getStatus() < -9990) {
			showToast(result.getMessage());
			sendBroadcast(new Intent("com.tormeno.android.activity.ERROR"));
		} else {
			showToast(result.getMessage());
		}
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
	public void onBackPressed() {
		super.onBackPressed();
		// Returns to CameraActivity with the same type so that side can be photographed again.
		Intent intent = new Intent(InputIdActivity.this,CameraActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_id);
		type = getIntent().getIntExtra("type", 0);
		idNo = getIntent().getStringExtra("idNo");
		ScrollView scrollContent = (ScrollView) findViewById(R.id.scrollContent);
		scrollContent.setVerticalScrollBarEnabled(false);
		scrollContent.setHorizontalScrollBarEnabled(false);
		initViews();
		// The callback is registered during onCreate, before any request can be sent from the
		// click listeners.
		requestManager.setCallback(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key here by returning true sends the user to CameraActivity with the
		// current type instead of only closing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(InputIdActivity.this,CameraActivity.class);
			intent.putExtra("type", type);
			startActivity(intent);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The saved bitmap for the current type is reloaded on every resume, so the preview shows
		// the latest capture.
		Bitmap bitmap = UtilTools.getBitamp(type);
		frontImage.setImageBitmap(bitmap);
	}
}
