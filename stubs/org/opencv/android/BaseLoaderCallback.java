// Stand-in for OpenCV's org.opencv.android.BaseLoaderCallback.
package org.opencv.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class BaseLoaderCallback implements LoaderCallbackInterface {
	protected Context mAppContext;

	public BaseLoaderCallback(Context context) {
		mAppContext = context;
	}

	/** Status 0 is success; any other status means OpenCV can't be used, so the activity closes. */
	public void onManagerConnected(int status) {
		if (status != SUCCESS) {
			Log.e("OpenCVLoader/BaseLoaderCallback", "OpenCV loading failed, status " + status);
			// Finishes at once, while OpenCV's callback first shows an error dialog.
			if (mAppContext instanceof Activity)
				((Activity) mAppContext).finish();
		}
	}
}
