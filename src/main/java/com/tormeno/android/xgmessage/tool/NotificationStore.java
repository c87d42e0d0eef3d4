/*
 * Writes NotificationInfo objects as rows of the "notification" table through a
 * NotificationDbHelper, reached through a lazily created shared instance.
 */
package com.tormeno.android.xgmessage.tool;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class NotificationStore {

	private NotificationDbHelper helper;
	private static NotificationStore instance = null;

	public NotificationStore(Context context) {
		helper = new NotificationDbHelper(context);
	}

	/**
	 * The first caller's context builds the shared helper and later contexts are ignored;
	 * synchronized stops two threads from each creating an instance.
	 */
	public static synchronized NotificationStore getInstance(Context context) {
		if (instance == null) {
			instance = new NotificationStore(context);
		}
		return instance;
	}

	/**
	 * Each call opens the writable database and inserts one row, mapping every NotificationInfo
	 * field to its column.
	 */
	public void insert(NotificationInfo notificationInfo) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("msg_id", notificationInfo.getMsgId());
		contentValues.put("title", notificationInfo.getTitle());
		contentValues.put("content", notificationInfo.getContent());
		contentValues.put("activity", notificationInfo.getActivity());
		contentValues.put("notificationActionType", notificationInfo.getNotificationActionType());
		contentValues.put("update_time", notificationInfo.getUpdateTime());
		contentValues.put("level", notificationInfo.getLevel());
		contentValues.put("action", notificationInfo.getAction());
		db.insert("notification", null, contentValues);
	}
}
