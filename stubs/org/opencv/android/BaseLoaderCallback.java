// Stand-in for OpenCV's org.opencv.android.BaseLoaderCallback.
package org.opencv.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class BaseLoaderCallback implements g {
	protected Context mAppContext;

	public BaseLoaderCallback(Context context) {
		mAppContext = context;
	}

	public void a(int status) {
		onManagerConnected(status);
	}

	/** Status 0 is success; any other status means OpenCV can't be used, so the activity closes. */
	public void onManagerConnected(int status) {
		if (status != 0) {
			Log.e("OpenCVLoader/BaseLoaderCallback", "OpenCV loading failed, status " + status);
			if (mAppContext instanceof Activity)
				((Activity) mAppContext).finish();
		}
	}
}
