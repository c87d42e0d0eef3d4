/*
 * Application class that holds process-wide state: static references to itself and its context, a
 * static list of tracked activities, a shared ChatHelper, and badge and message counters. onCreate
 * sets the static references before it registers the push callback and initialises ChatHelper,
 * then starts AppInitRunnable on a new thread. getInstance and getAppContext return null until
 * onCreate has run.
 */
package com.tormeno.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.easemob.EMCallBack;
import com.tormeno.android.helpdesk.chat.ChatHelper;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;

public class SecurityApp extends Application {
	public static Context appContext;

	public static SecurityApp instance;
	private int badgeCount;
	private Activity currentActivity;

	/**
	 * Shared by all callers. finishAllActivities finishes every entry and then clears the list,
	 * and removeActivity ignores null.
	 */
	public static ArrayList<Activity> activities = new ArrayList<Activity>();

	public static ChatHelper helpDeskManager = new ChatHelper();

	private int pendingCount;
	private int unreadMessages;

	public static SecurityApp getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return appContext;
	}

	public void setUnreadMessages(int unreadMessages) {
		this.unreadMessages = unreadMessages;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void logout(EMCallBack callback) {
		helpDeskManager.logout(callback);

	}

	public void finishAllActivities() {

		for (Activity a : activities) {
			a.finish();
		}

		activities.clear();
	}

	public void setPendingCount(int pendingCount) {
		this.pendingCount = pendingCount;
	}

	public void removeActivity(Activity a) {
		if (a != null) {
			activities.remove(a);
		}
	}

	public void setBadgeCount(int count) {
		badgeCount = count;
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	public int getUnreadMessages() {
		return unreadMessages;
	}

	public int getPendingCount() {
		return pendingCount;
	}

	/**
	 * Sum of the pending and unread counts, so 2 pending and 3 unread give 5. resetCounts zeroes
	 * both but leaves badgeCount alone.
	 */
	public int getTotalCount() {
		return pendingCount + unreadMessages;
	}

	public void resetCounts() {
		this.pendingCount = 0;
		this.unreadMessages = 0;
	}

	public int getBadgeCount() {
		return badgeCount;
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		appContext = this;
		instance = this;
		XGPushManager.setNotifactionCallback(new PushNotifyCallback(this));
		helpDeskManager.init(appContext);

		new Thread(new AppInitRunnable(this)).start();
	}
}
