/*
 * Handles each new-message broadcast by reporting the fresh unread count to the listener held by
 * MessageNotifier. When the app is in the foreground, it also posts a short-lived notification
 * with a ticker, vibration and the default sound. The same object is the Runnable that cancels
 * that notification one second later, using MessageNotifier's NOTIFICATION_ID.
 */
package com.tormeno.util;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.tormeno.android.R;
import com.tormeno.android.helpdesk.util.CommonUtils;

class NewMessageReceiver extends BroadcastReceiver implements Runnable {
	
	final MessageNotifier notifier;
	
	NewMessageReceiver(MessageNotifier notifier) {
		this.notifier = notifier;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Stops an ordered broadcast from reaching lower-priority receivers; it has effect only
		// when the broadcast is ordered.
		abortBroadcast();
		String from = intent.getStringExtra("from");

		// 消息id
		String msgId = intent.getStringExtra("msgid");
		EMMessage message = EMChatManager.getInstance().getMessage(msgId);
		
		//获取未读消息数
		int unreadCount = notifier.getUnreadCount(context);
		// listener is set by startListening and is called even when the app is in the background.
		notifier.listener.onUnreadCountChanged(unreadCount);
		
		if (com.easemob.util.EasyUtils.isAppRunningForeground(context)) {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					context)
					.setSmallIcon(context.getApplicationInfo().icon)
					.setWhen(System.currentTimeMillis()).setAutoCancel(true);
			String ticker = CommonUtils.getMessageText(message, context);
			// In text messages every bracketed token of two or three characters becomes the
			// localized smiley label, so "ok[ab]" turns into "ok[" + attach_smile + "]".
			if (message.getType() == EMMessage.Type.TXT)
				ticker = ticker.replaceAll(
						"\\[.{2,3}\\]",
						"["
								+ context.getResources().getString(
										R.string.attach_smile) + "]");
			// 通知栏提示文字
			builder.setTicker(context.getString(R.string.app_name) + ": "
					+ ticker);
			Notification notification = builder.getNotification();
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			notification.sound = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			notifier.notificationManager.notify(notifier.NOTIFICATION_ID,
					notification);

			// Handler() binds to the current thread's looper, the main thread for a receiver
			// registered without a handler. It runs run() after 1000 ms to remove the
			// notification.
			new Handler().postDelayed(this, 1000);
		}
	}

	@Override
	public void run() {
		notifier.notificationManager.cancel(notifier.NOTIFICATION_ID);
	}
}
