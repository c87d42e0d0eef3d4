// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush.XGPushConfig), which is not published on Maven Central.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {
	static boolean debug;

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("tpush.xg", Context.MODE_PRIVATE);
	}

	/** The device token handed out by registerPush; null before the first registration. */
	public static String getToken(Context context) {
		return prefs(context).getString("token", null);
	}

	public static void enableDebug(Context context, boolean debug) {
		// Only stored here; the XG SDK also turns on its debug logs.
		XGPushConfig.debug = debug;
	}
}
