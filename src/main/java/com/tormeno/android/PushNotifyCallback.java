/*
 * Logs each incoming push notification and reads its title, content and custom content without
 * using them. It then calls doNotify on the notification.
 */
package com.tormeno.android;

import android.util.Log;

import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushNotifactionCallback;

class PushNotifyCallback implements XGPushNotifactionCallback{
	
	final SecurityApp app;
	
	PushNotifyCallback(SecurityApp outerApp) {
		
		this.app = outerApp;
	}

		@Override
		public void handleNotify(XGNotifaction notification) {
			Log.i("test", "处理信鸽通知："+notification);
			notification.getTitle();
			notification.getContent();
			notification.getCustomContent();
			notification.doNotify();
		}
}
