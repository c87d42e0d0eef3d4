// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): nothing is reported anywhere; it only
// counts sessions and pages.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	static int resumes, pauses, pageStarts, pageEnds;

	/**
	 * These settings have empty bodies, so nothing changes, unlike the Umeng SDK, which applies
	 * each one.
	 */
	public static void setDebugMode(boolean debug) {
	}

	public static void openActivityDurationTrack(boolean track) {
	}

	public static void setSessionContinueMillis(long millis) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onPageStart(String page) {
		pageStarts++;
	}

	public static void onPageEnd(String page) {
		pageEnds++;
	}

	public static void onResume(Context context) {
		resumes++;
	}

	public static void onPause(Context context) {
		pauses++;
	}

	public static void onKillProcess(Context context) {
	}
}
