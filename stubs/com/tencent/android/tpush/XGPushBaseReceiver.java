// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush.XGPushBaseReceiver), which is not published on Maven Central.
// The app's subclass is declared in the manifest; XGPushManager sends it the results as broadcasts
// (actions com.tencent.android.tpush.action.PUSH_MESSAGE and .FEEDBACK) and onReceive hands them to the callbacks.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
	static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
	static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
	static final int TYPE_REGISTER = 1, TYPE_TEXT = 2, TYPE_SHOWED = 3, TYPE_CLICKED = 4;
	static final String EXTRA_TYPE = "xg.type", EXTRA_CODE = "xg.code", EXTRA_RESULT = "xg.result";

	@Override
	public void onReceive(Context context, Intent intent) {
		int code = intent.getIntExtra(EXTRA_CODE, 0);
		Object result = intent.getSerializableExtra(EXTRA_RESULT);
		// Only these four types are dispatched, so this stub never calls onUnregisterResult,
		// onSetTagResult or onDeleteTagResult, which the XG SDK calls for those operations.
		switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
		case TYPE_REGISTER:
			onRegisterResult(context, code, (XGPushRegisterResult) result);
			break;
		case TYPE_TEXT:
			onTextMessage(context, (XGPushTextMessage) result);
			break;
		case TYPE_SHOWED:
			onNotifactionShowedResult(context, (XGPushShowedResult) result);
			break;
		case TYPE_CLICKED:
			onNotifactionClickedResult(context, (XGPushClickedResult) result);
			break;
		}
	}

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
