// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush.XGNotifaction), which is not published on Maven Central.
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** A notification that has arrived from the push server; doNotify() shows it. */
public class XGNotifaction {
	private final Context context;
	private final long msgId;
	private final String title, content, customContent;

	XGNotifaction(Context context, long msgId, String title, String content, String customContent) {
		this.context = context;
		this.msgId = msgId;
		this.title = title;
		this.content = content;
		this.customContent = customContent;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCustomContent() {
		return customContent;
	}

	/** Posts the notification (id = msgId; it opens the launcher activity) and reports it shown to the receiver. */
	public void doNotify() {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		String activity = launch == null || launch.getComponent() == null ? "" : launch.getComponent().getClassName();
		Notification.Builder builder = new Notification.Builder(context).setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(title).setContentText(content).setTicker(content).setAutoCancel(true);
		if (launch != null)
			builder.setContentIntent(PendingIntent.getActivity(context, (int) msgId, launch.putExtra(XGPushBaseReceiver.EXTRA_RESULT,
					new XGPushClickedResult(msgId, customContent, 0)), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify((int) msgId, builder.build());
		XGPushShowedResult shown = new XGPushShowedResult(msgId, title, content, customContent, activity, 1);
		XGPushManager.shown.put(msgId, shown);
		XGPushManager.send(context, XGPushBaseReceiver.TYPE_SHOWED, 0, shown);
	}
}
