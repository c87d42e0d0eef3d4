/*
 * Ordered-broadcast receiver for new chat messages in SocicalMainActivity. Each broadcast is
 * aborted so that lower-priority receivers do not get it, and message 4 goes to the activity's
 * handler to refresh the unread badge. While the app is in the foreground, a notification with a
 * ticker built from the message is posted. This same object, run as a Runnable, cancels that
 * notification one second later. All notifications use the activity's notifyId, so each new one
 * replaces the previous one.
 */
package com.tormeno.android.ui;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.tormeno.android.R;
import com.tormeno.android.helpdesk.util.CommonUtils;

/**
 * 新消息广播接收者
 *
 */
class NewMessageReceiver extends BroadcastReceiver implements Runnable {

    final SocicalMainActivity activity;

    NewMessageReceiver(SocicalMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        abortBroadcast();
        String from = intent.getStringExtra("from");
        String msgid = intent.getStringExtra("msgid");
        EMMessage message = EMChatManager.getInstance().getMessage(msgid);

        activity.handler.sendEmptyMessage(4);

        if (com.easemob.util.EasyUtils.isAppRunningForeground(activity)) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(activity).setSmallIcon(
                    activity.getApplicationInfo().icon).setWhen(System.currentTimeMillis()).setAutoCancel(true);

            String ticker = CommonUtils.getMessageText(message, activity);
            if (message.getType() == EMMessage.Type.TXT)
                ticker = ticker.replaceAll("\\[.{2,3}\\]", "[" + activity.getResources().getString(R.string.attach_smile) + "]");
            builder.setTicker(activity.getString(R.string.app_name) + ": " + ticker);

            Notification notification = builder.getNotification();
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            activity.notificationManager.notify(activity.notifyId, notification);
            // Posting this object with a 1000 ms delay makes the handler call run(), which cancels
            // the notification by the same notifyId.
            activity.handler.postDelayed(this, 1000); //自动取消显示的通知
        }
    }

    @Override
    public void run() {
        activity.notificationManager.cancel(activity.notifyId);
    }
}
