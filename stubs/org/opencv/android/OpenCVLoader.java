// Stand-in for OpenCV's OpenCVLoader. The stand-in Mat is plain Java, so the library is always
// present inside the app.
package org.opencv.android;

import android.content.Context;

public class OpenCVLoader {
	public static boolean initDebug() {
		// No native library is loaded, unlike OpenCV, which loads it here.
		return true;
	}

	/** Reports success (0) at once. */
	public static boolean initAsync(String version, Context context, LoaderCallbackInterface callback) {
		callback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
		return true;
	}
}
