// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush.XGPushNotifactionCallback), which is not published on Maven Central.
package com.tencent.android.tpush;

/** Set with XGPushManager.setNotifactionCallback: it gets each arriving notification and shows it with doNotify(). */
public interface XGPushNotifactionCallback {
	void handleNotify(XGNotifaction notification);
}
