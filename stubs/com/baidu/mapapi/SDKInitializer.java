// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer (the SDK is not served): keeps
// the application context that the map classes load their resources from.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	static Context context;

	public static void initialize(Context context) {
		SDKInitializer.context = context.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
