/*
 * Collects share fields from the form and posts the share to the main thread. The image buttons
 * set localImage and the image field. The local button opens a picker whose result, under request
 * code 0, fills in a file path, and the net button restores the preset URL text. share then builds
 * the request Bundle for Qzone or for QQ.
 */
package com.tormeno.android.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.ui.BaseActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * QQ 分享: the form's title, summary, link and picture go to QQ, or to Qzone when the "qzone"
 * extra is true.
 */
public class TencetShareActivity extends BaseActivity implements View.OnClickListener {
	final String TAG = "TencetShareActivity";

	/**
	 * Static, so the instance created by the first activity is reused by later ones.
	 */
	static Tencent mTencent;

	/**
	 * From the "shareType" extra, the QQ req_type: 1 sends text and picture, 5 the picture only.
	 */
	int shareType = 1;

	IUiListener listener = new ActivityShareUiListener(this);

	private TextView titleText, summaryText, targetUrlText, imageUrlText, appNameText;
	private boolean localImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tencent_share);
		// Defaults to 1 when the extra is missing.
		shareType = getIntent().getIntExtra("shareType", 1);
		if (mTencent == null) {
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		}
		titleText = (TextView) findViewById(R.id.shareqq_title);
		summaryText = (TextView) findViewById(R.id.shareqq_summary);
		targetUrlText = (TextView) findViewById(R.id.shareqq_target_url);
		imageUrlText = (TextView) findViewById(R.id.shareqq_image_url);
		appNameText = (TextView) findViewById(R.id.shareqq_app_name);
		findViewById(R.id.radioBtn_net_image).setOnClickListener(this);
		findViewById(R.id.radioBtn_local_image).setOnClickListener(this);
		findViewById(R.id.shareqq_commit).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.radioBtn_local_image:
			localImage = true;
			// Uses the document picker from KitKat on and the plain content picker before that.
			Intent intent = new Intent(android.os.Build.VERSION.SDK_INT >= ShareUtils.PICK_IMAGE_MIN_SDK
					? ShareUtils.PICK_IMAGE_ACTION : Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			// Request code 0 is matched in onActivityResult.
			startActivityForResult(Intent.createChooser(intent, getString(R.string.str_image_local)), 0);
			break;
		case R.id.radioBtn_net_image:
			localImage = false;
			imageUrlText.setText(R.string.qqshare_imageUrl_content);
			break;
		case R.id.shareqq_commit:
			share();
			break;
		default:
			break;
		}
	}

	private void share() {
		String image = imageUrlText.getText().toString();
		Bundle params = new Bundle();
		// Qzone ignores shareType and localImage: it always sends req_type 1, with the image field
		// in a one-element imageUrl list.
		if (getIntent().getBooleanExtra("qzone", false)) {
			ArrayList<String> images = new ArrayList<String>();
			images.add(image);
			params.putInt("req_type", 1);
			params.putString("title", titleText.getText().toString());
			params.putString("summary", summaryText.getText().toString());
			params.putString("targetUrl", targetUrlText.getText().toString());
			params.putStringArrayList("imageUrl", images);
			MainHandler.get().post(new ActivityShareToQzoneTask(this, params));
			return;
		}
		// Type 5 sends no title, link or summary.
		if (shareType != 5) {
			params.putString("title", titleText.getText().toString());
			params.putString("targetUrl", targetUrlText.getText().toString());
			params.putString("summary", summaryText.getText().toString());
		}
		// The same field goes under imageLocalUrl after a local pick and under imageUrl otherwise.
		params.putString(localImage ? "imageLocalUrl" : "imageUrl", image);
		params.putString("appName", appNameText.getText().toString());
		params.putInt("req_type", shareType);
		MainHandler.get().post(new ActivityShareToQQTask(this, params));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// These checks skip a cancelled pick, another request code, or a result without a uri.
		if (Activity.RESULT_OK == resultCode && 0 == requestCode && null != data && null != data.getData()) {
			String path = ShareUtils.getImagePath(this, data.getData());
			// An unresolved uri leaves the field as it was.
			if (path != null) {
				imageUrlText.setText(path);
			}
		}
	}
}
