// Stand-in for OpenCV's OpenCVLoader (obfuscated as aa). The stand-in Mat is plain Java, so the
// library is always present inside the app.
package org.opencv.android;

import android.content.Context;

public class aa {
	/** initDebug() */
	public static boolean a() {
		return true;
	}

	/** initAsync(version, context, callback): reports success (0) at once. */
	public static boolean a(String version, Context context, g callback) {
		callback.a(0);
		return true;
	}
}
