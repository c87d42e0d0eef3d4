// Stand-in for the Easemob chat SDK 2.x utility class com.easemob.util.EasyUtils (the SDK is not
// published on Maven Central): whether this app's process runs in the foreground.
package com.easemob.util;

import android.app.ActivityManager;
import android.content.Context;

public class EasyUtils {
	public static boolean isAppRunningForeground(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (manager.getRunningAppProcesses() == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses())
			if (info.pid == android.os.Process.myPid())
				return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		return false;
	}
}
