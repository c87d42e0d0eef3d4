/*
 * Builds the text of chat-message notifications and keeps the app's unread and badge counters
 * current. Each latest-message event raises both counters by one. On Xiaomi devices it posts its
 * own notification carrying a message count; on other devices it sets the launcher badge through
 * AppInitializer. The badge figure is the badge count when no username is stored and the total
 * count otherwise.
 */
package com.tormeno.android.helpdesk.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.OnMessageNotifyListener;
import com.tormeno.android.R;
import com.tormeno.android.SecurityApp;
import com.tormeno.android.helpdesk.util.CommonUtils;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.util.AppInitializer;

import java.lang.reflect.Method;

class ChatNotificationListener implements OnMessageNotifyListener {
	final ChatHelper owner;

	ChatNotificationListener(ChatHelper helper) {
		owner = helper;
	}

	@Override
	public String onLatestMessageNotify(EMMessage message, int fromUsersNum, int messageNum) {
        // Both counters rise on every event, whatever the value of messageNum.
        SecurityApp.getInstance().setUnreadMessages(SecurityApp.getInstance().getUnreadMessages() + 1);
        SecurityApp.getInstance().setBadgeCount(SecurityApp.getInstance().getBadgeCount() + 1);
        Log.d("hxmessage",SecurityApp.getInstance().getTotalCount()+"--onLatestMessageNotify :"+messageNum);
        if(Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")){
        	//小米桌面通过通知显示消息数
        	String msgText = CommonUtils.getMessageText(message, owner.context);
        	String notifyText = "";
        	if(message.getType() == Type.TXT){
        		// Replaces each bracketed token of two or three characters with the localized
        		// expression label; for example, "hi [ab]" becomes "hi [" + label + "]".
        		notifyText = msgText.replaceAll("\\[.{2,3}\\]", "[" + owner.context.getString(R.string.dynamic_expression) + "]");
        	}else{
        		notifyText = msgText;
        	}
            NotificationManager nm = (NotificationManager) owner.context.getSystemService(Context.NOTIFICATION_SERVICE);  
            Notification.Builder builder = new Notification.Builder(owner.context)
            .setContentTitle(SecurityApp.getAppContext().getResources().getString(R.string.app_name))
            .setContentText(notifyText)
            .setSmallIcon(R.drawable.logo2);
            Notification notification=builder.build();
            try {  
            	//利用java反射设置extraNotification的消息数
            	Object extraNotification=notification.getClass().getDeclaredField("extraNotification").get(notification);
            	Method method=extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            	//桌面显示消息个数
            	if(TextUtils.isEmpty(UserPrefs.getString("username"))){
					// One less than the stored count is passed to setMessageCount.
					method.invoke(extraNotification, SecurityApp.getInstance().getBadgeCount()-1);
				}else{
					method.invoke(extraNotification, SecurityApp.getInstance().getTotalCount() -1);
				}
            } catch (Exception e) {  
            	e.printStackTrace();
            }  
            // The fixed id 11 makes each new notification replace the previous one.
            nm.notify(11, notification);
        }else{
			//系统默认的 桌面角标映射
			if(TextUtils.isEmpty(UserPrefs.getString("username"))){
				AppInitializer.setBadge(SecurityApp.getInstance(), SecurityApp.getInstance().getBadgeCount());	
			}else{
				AppInitializer.setBadge(SecurityApp.getInstance(), SecurityApp.getInstance().getTotalCount());
			}
        }
		// Returns null in both branches.
		return null;
	}

	@Override
	public String onNewMessageNotify(EMMessage message) {

        String msgText = CommonUtils.getMessageText(message, owner.context);
        
        String notifyText = "";
        if(message.getType() == Type.TXT){
        	notifyText = msgText.replaceAll("\\[.{2,3}\\]", "[" + owner.context.getString(R.string.dynamic_expression) + "]");	
        }else{
        	notifyText = msgText;
        }
        
        // The result has the form "<app name>: <text>", using the same emoticon substitution as
        // above.
        return SecurityApp.getAppContext().getResources().getString(R.string.app_name) + ": " + notifyText;
	}


	@Override
	public String onSetNotificationTitle(EMMessage message) {
		Log.d("----------------------", "onSetNotificationTitle");
		return null;
	}

	@Override
	public int onSetSmallIcon(EMMessage message) {
		// Returns 0 for every message.
		return 0;
	}

}
