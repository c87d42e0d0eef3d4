/*
 * Feedback form with two modes, chosen in onCreate. When the intent carries a FeedbackInfo, it
 * shows that saved feedback read-only; otherwise the user fills in contact fields and attaches
 * pictures. The pictures list is the shared state: onCreate fills it from saved URLs,
 * onActivityResult adds local pictures, createPictureView turns an entry into an ImageView, and
 * onSuccess updates an entry after an image upload. Server answers arrive in onSuccess and
 * onFailure, keyed by the literal request types 0 (publish), 1 (history) and 2 (image upload).
 */
package com.tormeno.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.FeedbackInfo;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.api.UploadItem;
import com.tormeno.android.api.Uploader;
import com.tormeno.android.ui.widget.Title_View;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends Activity implements ResultCallback {
	/**
	 * Builds the view for pictures[index]. For a saved feedback, the remote path is loaded through
	 * Picasso with a placeholder. For new feedback, the cached bitmap is shown, or the file named
	 * by getRemoteName is decoded once and cached on the item so later calls skip decoding. With
	 * neither a bitmap nor a file name, the view stays empty.
	 */
	View createPictureView(int index) {
		ImageView imgView = new ImageView(this);
 
		if (feedbackBean != null) { // when viewing an existing feedback
			String url = pictures.get(index).getPath();
			Picasso.with(this)					 			
				.load(url)
				.placeholder(R.drawable.icon_camlight)
				.into(imgView);
		} else {
			Bitmap bitmap = pictures.get(index).getBitmap();

			if (bitmap == null) {
				String path = pictures.get(index).getRemoteName();
				if (path != null) {
					bitmap = BitmapFactory.decodeFile(path);
					imgView.setImageBitmap(bitmap);
					pictures.get(index).setBitmap(bitmap);
					imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
			} else {
				imgView.setImageBitmap(bitmap);
			}

		}
		return imgView;
	}

	/**
	 * Removes the first picture whose url equals the given value. onActivityResult stores the
	 * picture type in url, so this keeps one picture per type. When nothing matches, the list is
	 * left unchanged.
	 */
	private void removePicture(String url) {
		boolean isRemove = false;
		int index = -1;
		for (int i = 0; i < pictures.size(); i++) {
			if (pictures.get(i).getUrl().equals(url)) {
				index = i;
				break;
			}
		}
		if (index != -1) {
			isRemove = true;
		}

		if (isRemove) {
			pictures.remove(index);
		}
	}

	private Title_View titleView;

	/**
	 * Looks up the form views and wires the title back icon and the post, upload, history and
	 * remove buttons; the add-picture listener is attached later, in onCreate.
	 */
	private void initViews() {
		titleView = (Title_View) findViewById(R.id.title);
		titleView.setTitleText("feedback");
		ImageView indicator = titleView.backIcon;
		indicator.setOnClickListener(new FeedbackFinishListener(this));
		phoneEdit = (EditText) this.findViewById(R.id.login_phone);
		qqEdit = (EditText) findViewById(R.id.QQ);
		emailEdit = (EditText) findViewById(R.id.email);
		idNoEdit = (EditText) findViewById(R.id.IdNO);
		contentEdit = (EditText) findViewById(R.id.content);
		postButton = (Button) findViewById(R.id.post);
		postButton.setOnClickListener(new FeedbackSubmitListener(this));

		idNoEdit = (EditText) findViewById(R.id.IdNO);
		picturePager = (ViewPager) this.findViewById(R.id.otherGoodsArea);

		uploadButton = (Button) this.findViewById(R.id.upload);
		uploadButton.setOnClickListener(new FeedbackUploadListener(this));
		historyButton = (Button) this.findViewById(R.id.history);
		historyButton.setOnClickListener(new FeedbackHistoryOpenListener(this));

		appendPictureButton = (Button) this.findViewById(R.id.append_picture);
		descriptionText = (TextView) findViewById(R.id.text1);
		removeButton = (Button) findViewById(R.id.remove);
		removeButton.setOnClickListener(new FeedbackDeleteListener(this));

	}

 
	PicturePagerAdapter pagerAdapter;

	 
	/**
	 * onFailure calls this on status 400002; its body is empty.
	 */
	public void clearSession() {
	}

	EditText emailEdit;
	EditText idNoEdit;
	EditText qqEdit;
	private EditText contentEdit;
	Button uploadButton;
	Button removeButton;
	Uploader imageUploader;
	private Dialog progressDialog;

	private Button appendPictureButton;

	ViewPager picturePager;

	TextView descriptionText;

	/**
	 * Non-null only when a saved feedback is shown; createPictureView, onSuccess, onActivityResult
	 * and onCreate use it to pick their mode.
	 */
	FeedbackInfo feedbackBean;

	@Override
	public <T> void onSuccess(int requestType, ApiResult<T> response) {
		// The dialog is dismissed for every request type before the type is examined.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		int PUBLISH = 0;
		int LOAD_HISTORY = 1;
		int UPLOAD_IMAGE = 2;

		if (requestType == PUBLISH) {
		} else if (requestType == LOAD_HISTORY) {

		} else if (requestType == UPLOAD_IMAGE) {
			JSONObject json = response.getJson();
			String url;
			try {
				// Expects the uploaded URL at data.data[0].url in the response JSON. A missing key
				// throws JSONException, which is only printed and skips the refresh below.
				url = json.getJSONObject("data").getJSONArray("data")
						.getJSONObject(0).getString("url");
				// The response data is the uploaded UploadItem; when it equals an entry in
				// pictures, it is given the returned URL as its path and the uploaded status.
				UploadItem item = (UploadItem) response.getData();
				for (UploadItem bean : pictures) {
					if (item.equals(bean)) {
						item.setPath(url);
						item.setStatus(UploadItem.STATUS_UPLOADED);
					}
				}

				if (pagerAdapter != null) {
					pagerAdapter.notifyDataSetChanged();
				}
				// Upload and remove are shown only while the current page's picture is not
				// uploaded or failed to upload. An index outside the list leaves the buttons as
				// they are.
				int index = picturePager.getCurrentItem();
				if (index >= 0 && index < pictures.size()) {
					UploadItem uploadItem = pictures.get(index);
					String status = uploadItem.getStatus();
					if (status.equals(UploadItem.STATUS_NOT_UPLOADED)
							|| status.equals(UploadItem.STATUS_UPLOAD_ERROR)) {
						uploadButton.setVisibility(View.VISIBLE);
						removeButton.setVisibility(View.VISIBLE);
					} else {
						uploadButton.setVisibility(View.GONE);
						removeButton.setVisibility(View.GONE);
					}
					// The status text is shown only while composing new feedback.
					if (feedbackBean == null) {
						descriptionText.setText(status);
					}

				}
 
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	public <T> void onFailure(int requestType, ApiResult<T> response) {
		int PUBLISH = 0;
		int LOAD_HISTORY = 1;
		int UPLOAD_IMAGE = 2;
		if (requestType == PUBLISH) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			// Status 400002 is treated as an invalid token: clearSession runs and a token message
			// is shown. Any other failure shows the server's message.
			if (response.getStatus() == 400002) {
				clearSession();
				Toast.makeText(this, "invalid_access_token", Toast.LENGTH_LONG)
						.show();
			} else {
				String message = response.getMessage();
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			}
		} else if (requestType == LOAD_HISTORY) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			if (response.getStatus() == 400002) {
				clearSession();
				Toast.makeText(this, "invalid_access_token", Toast.LENGTH_LONG)
						.show();
			} else {
				String message = response.getMessage();
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			}

		} else if (requestType == UPLOAD_IMAGE) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			if (response.getStatus() == 400002) {
				clearSession();
				Toast.makeText(this, "token error,login again",
						Toast.LENGTH_LONG).show();
			} else {
				String message = response.getMessage();
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			}
		}
	}
 
	private Button historyButton;
 
	/**
	 * The list behind the picture pager; its order is the page order.
	 */
	ArrayList<UploadItem> pictures=new ArrayList<UploadItem>();
 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 carries a picture result, with extras for the image path (pic), an id
		// number (idNO) and the picture type.
		if (data != null && requestCode == 1) {
			String pic = data.getStringExtra("pic");
			String idNo = data.getStringExtra("idNO");
            String type = data.getStringExtra("type");
			 
			if (pic != null) {
				UploadItem item=new UploadItem();
				item.setRemoteName(pic);
				// The type doubles as the item's url so that removePicture can find it later; type
				// must be non-null whenever pic is.
				item.setUrl(type);

				// Any type other than otherPic replaces an earlier picture of the same type, so
				// two picks of one type leave only the newer one, while otherPic pictures
				// accumulate.
				if(!type.equals("otherPic")){
					 removePicture(type);
				 }
				pictures.add(item);	
			 
			}
			if (idNo != null) {
				idNoEdit.setText(idNo);
			}

			// The adapter and page listener are created on the first picture result and reused
			// after that.
			if (pagerAdapter== null) {
				pagerAdapter = new PicturePagerAdapter(this);
				picturePager.setAdapter(pagerAdapter);
				picturePager.setOnPageChangeListener(new FeedbackPageChangeListener(this));
			}

			pagerAdapter.notifyDataSetChanged();

			int index = picturePager.getCurrentItem();
			if (index >= 0 && index < pictures.size()) {
				UploadItem uploadItem = pictures.get(index);
				String status = uploadItem.getStatus();
				if (status.equals(UploadItem.STATUS_NOT_UPLOADED) || status.equals(UploadItem.STATUS_UPLOAD_ERROR)) {
					uploadButton.setVisibility(View.VISIBLE);
					removeButton.setVisibility(View.VISIBLE);
				} else {
					uploadButton.setVisibility(View.GONE);
					removeButton.setVisibility(View.GONE);
				}
				if (feedbackBean == null) {
					descriptionText.setText(status);
				}
			}
 
		}
	}

	private EditText phoneEdit;
	String phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		// Upload results are delivered to this activity's onSuccess and onFailure.
		imageUploader = new Uploader(this);
		imageUploader.setCallback(this);
		initViews();
		// initViews already looked up appendPictureButton; here it receives its click listener.
		appendPictureButton = (Button) this.findViewById(R.id.append_picture);
		appendPictureButton.setOnClickListener(new FeedbackCameraListener(FeedbackActivity.this));

		Intent intent = getIntent();
		feedbackBean = (FeedbackInfo) intent.getSerializableExtra("feedbackBean");
		// A phone passed by the caller prefills the phone field; a saved feedback overwrites it
		// just below.
		phone=intent.getStringExtra("phone");
		
		if(phone!=null){
			 phoneEdit.setText(phone);
		}
		
		
		// Viewing a saved feedback hides every action button and fills the fields from it.
		if (feedbackBean != null) {
			postButton.setVisibility(View.GONE);
			historyButton.setVisibility(View.GONE);
			appendPictureButton.setVisibility(View.GONE);
			uploadButton.setVisibility(View.GONE);
			removeButton.setVisibility(View.GONE);

			phoneEdit.setText(feedbackBean.getPhone());
			qqEdit.setText(feedbackBean.getQq());
			emailEdit.setText(feedbackBean.email);
			idNoEdit.setText(feedbackBean.getIdNo());
			contentEdit.setText(feedbackBean.getContent());
			
			// Up to five saved pictures are added in order and empty ones are skipped, so a
			// feedback with only pictures 1 and 3 gets two pages.
			if(!TextUtils.isEmpty(feedbackBean.picture1)){
				UploadItem item=new UploadItem(feedbackBean.picture1);
				pictures.add(item);
			}
			if(!TextUtils.isEmpty(feedbackBean.picture2)){
				UploadItem item=new UploadItem(feedbackBean.picture2);
				pictures.add(item);
			}
			if(!TextUtils.isEmpty(feedbackBean.picture3)){
				UploadItem item=new UploadItem(feedbackBean.picture3);
				pictures.add(item);
			}
			if(!TextUtils.isEmpty(feedbackBean.picture4)){
				UploadItem item=new UploadItem(feedbackBean.picture4);
				pictures.add(item);
			}
			if(!TextUtils.isEmpty(feedbackBean.picture5)){
				UploadItem item=new UploadItem(feedbackBean.picture5);
				pictures.add(item);
			}

			if (pagerAdapter == null) {
				pagerAdapter = new PicturePagerAdapter(this);
				picturePager.setAdapter(pagerAdapter);

				picturePager
						.setOnPageChangeListener(new FeedbackPageChangeListener(this));

			}

			pagerAdapter.notifyDataSetChanged();
		} else {
			postButton.setVisibility(View.VISIBLE);
			historyButton.setVisibility(View.VISIBLE);
			appendPictureButton.setVisibility(View.VISIBLE);
			uploadButton.setVisibility(View.VISIBLE);
			removeButton.setVisibility(View.VISIBLE);
		}

	}  

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}
  
	private Button postButton;
 
}
