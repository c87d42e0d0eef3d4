/*
 * Push-registration callback for MainActivity. Failures are only logged, and on success the device
 * token read from XGPushConfig is passed to activity.registerDeviceToken.
 */
package com.tormeno.android.ui;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;

class MainPushCallback implements XGIOperateCallback {
	
	final MainActivity activity;
	
	MainPushCallback(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFail(Object token, int errCode, String errMsg) {
		Log.w("TPush", "+++ register push fail. token:" + token + ", errCode:" + errCode + ",msg:" + errMsg);
	}

	@Override
	public void onSuccess(Object token, int flag) {
		Log.w("TPush", "+++ register push sucess. token:" + token);
		// The token argument is only logged; the token that gets registered is the one read from
		// XGPushConfig.
		activity.registerDeviceToken(XGPushConfig.getToken(activity));
	}

}
