// Stand-in for OpenCV's org.opencv.android.CameraBridgeViewBase. There is no camera here: frames
// come from a Bitmap that a test hands to feedFrame(); while the view is enabled, each frame
// goes to the listener as RGBA and the Mat it returns is shown.
package org.opencv.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import org.opencv.core.Mat;

public class CameraBridgeViewBase extends View {
	private static CameraBridgeViewBase sEnabled;
	private CvCameraViewListener2 mListener;
	private boolean mStarted;
	private Bitmap mCacheBitmap;

	public CameraBridgeViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCvCameraViewListener(CvCameraViewListener2 listener) {
		mListener = listener;
	}

	public void enableView() {
		// Only one view can be enabled here, and no camera opens. Enabling another view replaces
		// this one.
		sEnabled = this;
	}

	public void disableView() {
		if (sEnabled == this)
			sEnabled = null;
		if (mStarted && mListener != null)
			mListener.onCameraViewStopped();
		mStarted = false;
	}

	/** Delivers one camera frame to the enabled view; returns the frame it then shows, or null when no view is enabled. */
	public static Bitmap feedFrame(Bitmap frame) {
		return sEnabled == null ? null : sEnabled.deliver(frame);
	}

	private Bitmap deliver(Bitmap frame) {
		final Mat rgba = new Mat();
		Utils.bitmapToMat(frame, rgba);
		Mat shown = rgba;
		if (mListener != null) {
			if (!mStarted)
				mListener.onCameraViewStarted(rgba.cols(), rgba.rows());
			mStarted = true;
			shown = mListener.onCameraFrame(new CvCameraViewFrame() {
				public Mat rgba() {
					return rgba;
				}
			});
		}
		mCacheBitmap = Bitmap.createBitmap(shown.cols(), shown.rows(), Bitmap.Config.ARGB_8888);
		Utils.matToBitmap(shown, mCacheBitmap, false);
		invalidate();
		return mCacheBitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mCacheBitmap != null)
			canvas.drawBitmap(mCacheBitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
	}

	public interface CvCameraViewFrame {
		/**
		 * Only rgba() is offered; OpenCV's frame also has gray().
		 */
		Mat rgba();
	}

	public interface CvCameraViewListener2 {
		void onCameraViewStarted(int width, int height);

		void onCameraViewStopped();

		Mat onCameraFrame(CvCameraViewFrame inputFrame);
	}
}
