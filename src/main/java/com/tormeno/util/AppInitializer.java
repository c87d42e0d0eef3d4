package com.tormeno.util;

import android.content.Intent;

import com.tormeno.android.SecurityApp;

/**
 * 桌面图标角标：把数字用 BADGE_COUNT_UPDATE 广播交给桌面，0 即清除角标
 */
public class AppInitializer {

	/**
	 * 应用回到前台时清除角标
	 */
	public static void init(SecurityApp app) {
		initialize(app);
	}

	public static void initialize(SecurityApp app) {
		setBadge(app, 0);
	}

	/**
	 * 按推送和聊天未读的总数显示角标
	 */
	public static void updateBadge(SecurityApp app) {
		setBadge(app, app.getTotalCount());
	}

	public static void updateBadge(SecurityApp app, int count) {
		setBadge(app, count);
	}

	public static void setBadge(SecurityApp app, int count) {
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", count);
		intent.putExtra("badge_count_package_name", app.getPackageName());
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		if (launch != null && launch.getComponent() != null) {
			intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
		}
		app.sendBroadcast(intent);
	}
}
