// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush.XGPushManager), which is not published on Maven Central.
// There is no push server: a test plays it with the static deliverNotification, clickNotification and
// deliverTextMessage, which build the result objects and hand them to the app's XGPushBaseReceiver (the receiver
// named in the manifest) with the broadcasts the SDK uses.
package com.tencent.android.tpush;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class XGPushManager {
	static XGPushNotifactionCallback notifactionCallback;
	static final Map<Long, XGPushShowedResult> shown = new HashMap<Long, XGPushShowedResult>();

	/** Hands out this device's token (made on the first call) to the callback and the receiver, on the main thread. */
	public static void registerPush(Context context, final XGIOperateCallback callback) {
		final Context app = context.getApplicationContext();
		String token = XGPushConfig.getToken(app);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
			XGPushConfig.prefs(app).edit().putString("token", token).commit();
		}
		final String deviceToken = token;
		new Handler(Looper.getMainLooper()).post(() -> {
			callback.onSuccess(deviceToken, 0);
			send(app, XGPushBaseReceiver.TYPE_REGISTER, 0, new XGPushRegisterResult(deviceToken));
		});
	}

	public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
		notifactionCallback = callback;
	}

	/** The click result when the activity was opened from a push notification, else null. */
	public static XGPushClickedResult onActivityStarted(Activity activity) {
		Intent intent = activity.getIntent();
		return intent == null ? null : (XGPushClickedResult) intent.getSerializableExtra(XGPushBaseReceiver.EXTRA_RESULT);
	}

	public static void onActivityStoped(Activity activity) {
	}

	/** Test entry: a notification arrives; the callback set with setNotifactionCallback (or else the SDK) shows it. */
	public static void deliverNotification(Context context, long msgId, String title, String content, String customContent) {
		XGNotifaction notification = new XGNotifaction(context.getApplicationContext(), msgId, title, content, customContent);
		if (notifactionCallback != null)
			notifactionCallback.handleNotify(notification);
		else
			notification.doNotify();
	}

	/** Test entry: the user clicks (actionType 0) or clears (actionType 2) the shown notification msgId. */
	public static void clickNotification(Context context, long msgId, long actionType) {
		XGPushShowedResult result = shown.remove(msgId);
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel((int) msgId);
		send(context, XGPushBaseReceiver.TYPE_CLICKED, 0, new XGPushClickedResult(msgId, result == null ? null : result.customContent, actionType));
	}

	/** Test entry: a pass-through (text) message arrives. */
	public static void deliverTextMessage(Context context, String title, String content, String customContent) {
		send(context, XGPushBaseReceiver.TYPE_TEXT, 0, new XGPushTextMessage(title, content, customContent));
	}

	static void send(Context context, int type, int code, Serializable result) {
		Intent intent = new Intent(type == XGPushBaseReceiver.TYPE_TEXT ? XGPushBaseReceiver.ACTION_PUSH_MESSAGE : XGPushBaseReceiver.ACTION_FEEDBACK);
		intent.setPackage(context.getPackageName());
		intent.putExtra(XGPushBaseReceiver.EXTRA_TYPE, type);
		intent.putExtra(XGPushBaseReceiver.EXTRA_CODE, code);
		intent.putExtra(XGPushBaseReceiver.EXTRA_RESULT, result);
		context.sendBroadcast(intent);
	}
}
