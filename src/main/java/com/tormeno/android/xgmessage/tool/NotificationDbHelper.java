package com.tormeno.android.xgmessage.tool;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of shown push notifications; the columns of the notification table are the keys
 * NotificationStore.insert writes.
 */
public class NotificationDbHelper extends SQLiteOpenHelper {

	public NotificationDbHelper(Context context) {
		super(context, "xg_notification.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE notification (id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER, title TEXT, content TEXT, "
				+ "activity TEXT, notificationActionType INTEGER, update_time TEXT, level INTEGER, action INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS notification");
		onCreate(db);
	}
}
