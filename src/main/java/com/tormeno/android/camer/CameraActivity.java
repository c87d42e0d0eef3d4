/*
 * Shows an OpenCV camera preview with a green box at a card's aspect ratio. For type 0 it runs
 * Tesseract on a fixed strip of that box on each frame until a line passes TessUtil's check, then
 * saves the boxed image and posts message 0 to its handler. onCreate wires the views and the
 * ShowImageDialog, and onResume loads OpenCV and hands control to the loader callback.
 * onCameraViewStarted and onCameraViewStopped own the scratch Mat used by Canny mode.
 */
package com.tormeno.android.camer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.InputIdActivity;

import org.opencv.android.CameraBridgeViewBase;
import org.opencv.android.CameraBridgeViewBase.CvCameraViewFrame;
import org.opencv.android.CameraBridgeViewBase.CvCameraViewListener2;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public class CameraActivity extends Activity implements CvCameraViewListener2 {
	private static final String TAG = "OCVSample::Activity";
	public static final int VIEW_MODE_RGBA = 0;
	public static final int VIEW_MODE_CANNY = 2;
	public static final int VIEW_MODE_ZOOM = 5;

	boolean isTakePhoto = false;
	/**
	 * Static, so every instance shares it and the menu choice outlives a recreated activity;
	 * VIEW_MODE_RGBA or any other value falls to the default branch and returns the frame
	 * untouched.
	 */
	public static int viewMode = VIEW_MODE_ZOOM;
	private MenuItem mItemPreviewRGBA;
	private MenuItem mItemPreviewCanny;
	private MenuItem mItemPreviewZoom;
	private Mat mIntermediateMat;
	private Mat mSepiaKernel;
	private LoaderCallbackInterface mLoaderCallback = new CameraLoaderCallback(
			this, this);
	CameraBridgeViewBase mOpenCvCameraView;
	private ImageView backImageView;
	private ImageView mImageView;
	private Button knownButton;
	RelativeLayout noticeLayout;
	private TextView mTitleView;
	private MaskView maskView;
	/**
	 * Read from the intent's "type" extra, 0 when absent; only 0 turns on per-frame OCR, and any
	 * other value sends back presses to InputIdActivity.
	 */
	int type;
	ShowImageDialog dialog;
	private boolean isParesText = false;

	private Handler mHandler = new CameraHandler(this);
	
	 /**
	  * Returns TessUtil's verdict, which is false when external storage is not mounted or no line
	  * passes the check; on true the matched line sits in TessUtil's static idNo.
	  */
	 private boolean getTextString(Mat mat)
	  {
	    Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.RGB_565);
	    Utils.matToBitmap(mat, bitmap, false);
	    return TessUtil.getInstance().doOcr(bitmap, "eng");
	  }
	
	final void saveBitmap(Mat mat) {
		Bitmap bitmap = Bitmap.createBitmap(mat.cols(), mat.rows(),
				Bitmap.Config.RGB_565);
		Utils.matToBitmap(mat, bitmap, false);
		UtilTools.saveImage(bitmap, type);
		this.mHandler.sendEmptyMessage(0);
	}

	public CameraActivity() {
		Log.i(TAG, "Instantiated new " + getClass());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (type == 0) {
			finish();
		} else {
			Intent intent = new Intent();
			intent.setClass(this, InputIdActivity.class);
			startActivity(intent);
			finish();
		}
	}

	public Mat onCameraFrame(CvCameraViewFrame inputFrame) {
		Mat rgba = inputFrame.rgba();
		org.opencv.core.Size size = rgba.size();
		// The names are swapped: w holds the row count and h the column count, so a 1280x720 frame
		// gives w=720 and h=1280.
		int w = (int) size.height, h = (int) size.width;
		int diff_w = h / 8, diff_h = w / 8;
		int r_w = h * 3 / 4, r_h = w * 3 / 4;

		Mat cropped;
		switch (viewMode) {
		case VIEW_MODE_CANNY:
			// This is the central 3/4 of the frame, rows 90..630 and columns 160..1120 in the
			// example; the submat shares pixels with rgba, so the edges show in the returned
			// frame.
			cropped = rgba.submat(diff_h, diff_h + r_h, diff_w,diff_w + r_w);
			Imgproc.Canny(cropped, mIntermediateMat, 80.0, 90.0);
			Imgproc.cvtColor(mIntermediateMat, cropped, Imgproc.COLOR_GRAY2RGBA, 4);
			cropped.release();

			break;
		case VIEW_MODE_ZOOM:
			int height = w * 2 / 3;// height zoom
			// frame width kept at the card's aspect ratio
			int width = height * 243 / 153;
			// For w=720, h=1280 this gives height=480, width=480*243/153=762, top=120, bottom=600,
			// left=259 and right=1021.
			int top = (w - height) / 2, bottom = ((w - height) / 2 + height);
			int left = (h - width) / 2;
			int right = ((h - width) / 2 + width);
			// This happens when the frame is narrower than about 1.06 times its height, as a
			// portrait frame is; the frame is then returned with no box, no mask update and no
			// OCR.
			if(left<0){
				break;
			}
			cropped = rgba.submat(top, bottom, left,right);

			size = cropped.size();
			Imgproc.rectangle(cropped, new org.opencv.core.Point(1.0, 1.0), new org.opencv.core.Point(
					size.width - 2.0, size.height - 2.0),
					new org.opencv.core.Scalar(0.0, 255.0, 0.0, 255.0), 2);
			if (this.maskView != null) {
				// The same box in frame pixels (left, top, right, bottom), passed to the mask view
				// on every frame.
				Rect r = new Rect((h - width) / 2, (w - height) / 2,
						(h - width) / 2 + width, (w - height) / 2
								+ height);
				maskView.setCenterRect(r);
			}

			// part of the frame that is read by OCR
			int t =(int)( (w - height) / 2 + 0.73 * height);
			int b = (int) ((w - height) / 2 + height * 0.87);
			int l =(int) ((h - width) / 2 + 0.36 * width);
			int ri = (int)((h - width) / 2 + 0.87 * width);
			// In the example the strip covers rows 470..537 and columns 533..921, the lower right
			// of the box.
			Mat ocr_mat = rgba.submat(t, // t
					b, // b
					l, ri
					);
			// The box inset by 5 pixels per side (rows 125..595, columns 264..1016 in the example)
			// goes out as message 1; it is not released here.
			if(this.isTakePhoto){
				Mat image_mat = rgba.submat((w - height) / 2 + 5, (w - height) / 2
								+ height - 5, (h - width) / 2 + 5,
								(h - width) / 2 + width - 5);
				Message msg =new Message();
				msg.what=1;
				msg.obj=image_mat;
				mHandler.sendMessage(msg);
				
			}
			
			// OCR runs synchronously on every frame while the dialog is hidden, so each
			// recognition delays the frame's return; dialog must already exist, and onCreate
			// builds it.
			if ((!dialog.isShowing())&& this.type==0) {
				 this.isParesText = getTextString(ocr_mat);
				 if (this.isParesText){
					 Mat image_mat = rgba.submat((w - height) / 2 + 5, (w - height) / 2
								+ height - 5, (h - width) / 2 + 5,
								(h - width) / 2 + width - 5);
					 // Released right after saveBitmap, which has already copied the pixels into a
					 // bitmap.
					 this.saveBitmap(image_mat);
					 image_mat.release();
				 }
				
			}
			ocr_mat.release();
			cropped.release();
			break;
			default:
				break;
		}
		return rgba;
	}

	public void onCameraViewStarted(int width, int height) {
		// This scratch output for Canny lives only between start and stop, which bracket frame
		// delivery.
		mIntermediateMat = new Mat();
		// type 5 is CV_32F
		mSepiaKernel = new Mat(4, 4, 5);
		mSepiaKernel.put(0, 0, /* R */0.189f, 0.769f, 0.393f, 0f);
		mSepiaKernel.put(1, 0, /* G */0.168f, 0.686f, 0.349f, 0f);
		mSepiaKernel.put(2, 0, /* B */0.131f, 0.534f, 0.272f, 0f);
		mSepiaKernel.put(3, 0, /* A */0.000f, 0.000f, 0.000f, 1f);
	}

	public void onCameraViewStopped() {
		if (mIntermediateMat != null)
			mIntermediateMat.release();

		mIntermediateMat = null;
	}

	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "called onCreate");
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.image_manipulations_surface_view);
		this.type = getIntent().getIntExtra("type", 0);
		mTitleView = (TextView) findViewById(R.id.title);
		if (this.type == 0) {
			mTitleView.setText(R.string.card_title_1);
		} else {
			mTitleView.setText("       " + getString(R.string.card_title_2));
		}
		noticeLayout = (RelativeLayout) findViewById(R.id.notice_layout);
		knownButton = (Button) findViewById(R.id.button1);
		knownButton.setOnClickListener(new NoticeDismissListener(this));
		// UserPrefs reads a missing key as false, so on first launch the notice shows and portrait
		// is locked.
		boolean isShown = UserPrefs.getBoolean("isShown");
		if (isShown) {
			noticeLayout.setVisibility(View.GONE);
		} else {
			noticeLayout.setVisibility(View.VISIBLE);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		}

		// The dialog gets its own copy of type, which picks the image it shows and what its OK
		// button sends.
		dialog = new ShowImageDialog(this, R.style.Transparent);
		dialog.setType(type);
		maskView = (MaskView) findViewById(R.id.maskView);
		mOpenCvCameraView = (CameraBridgeViewBase) findViewById(R.id.image_manipulations_activity_surface_view);

		mOpenCvCameraView.setCvCameraViewListener(this);
		mImageView = (ImageView) findViewById(R.id.takephoto);
		mImageView.setOnClickListener(new TakePhotoClickListener(this));
		backImageView = (ImageView) findViewById(R.id.back_image);
		backImageView.setOnClickListener(new ExitOrInputClickListener(this));

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		Log.i(TAG, "called onCreateOptionsMenu");
		mItemPreviewRGBA = menu.add("Preview RGBA");
		mItemPreviewCanny = menu.add("Canny");
		mItemPreviewZoom = menu.add("Zoom");
		return true;
	}

	public void onDestroy() {
		super.onDestroy();
		if (mOpenCvCameraView != null)
			mOpenCvCameraView.disableView();
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		Log.i(TAG, "called onOptionsItemSelected; selected item: " + item);
		if (item == mItemPreviewRGBA) {
			viewMode = VIEW_MODE_RGBA;
		} else if (item == mItemPreviewCanny) {
			viewMode = VIEW_MODE_CANNY;
		} else if (item == mItemPreviewZoom) {
			viewMode = VIEW_MODE_ZOOM;
		}

		return true;
	}

	public void onPause() {
		super.onPause();
		Log.i(TAG, "called onPause");
		if (mOpenCvCameraView != null)
			mOpenCvCameraView.disableView();
	}

	public void onResume() {
		super.onResume();
		Log.i(TAG, "called onResume");
		// Both paths end in mLoaderCallback: the bundled library calls it directly with SUCCESS,
		// and otherwise OpenCV Manager calls it once the async load finishes.
		if (!OpenCVLoader.initDebug()) {
			Log.d(TAG,
					"Internal OpenCV library not found. Using OpenCV Manager for initialization");
			OpenCVLoader.initAsync("3.0.0", this,
					mLoaderCallback);
		} else {
			Log.d(TAG, "OpenCV library found inside package. Using it!");
			mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
		}
	}
}
