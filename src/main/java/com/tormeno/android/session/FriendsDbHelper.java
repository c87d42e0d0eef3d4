package com.tormeno.android.session;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tormeno.android.helpdesk.chat.ChatSdkHelper;

public class FriendsDbHelper extends SQLiteOpenHelper {

	private static FriendsDbHelper instance;

	/**
	 * The file name is built from ChatSdkHelper's saved name when the helper is constructed, so a
	 * changed name only takes effect after closeDB() and a new getInstance().
	 */
	private static String databaseName() {
		return ChatSdkHelper.getInstance().getSavedName() + "_demo.db";
	}

	private FriendsDbHelper(Context context) {
		super(context, databaseName(), null, 1);
	}

	public static FriendsDbHelper getInstance(Context context) {
		if (instance == null)
			instance = new FriendsDbHelper(context.getApplicationContext());
		return instance;
	}

	/**
	 * Closes the shared database and drops the instance, so the next getInstance() reopens it
	 * under the current name.
	 */
	public void closeDB() {
		if (instance != null)
			try {
				instance.getWritableDatabase().close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		instance = null;
	}

	public void onCreate(SQLiteDatabase database) {
		database
				.execSQL("CREATE TABLE new_friends_msgs (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, groupid TEXT, groupname TEXT, reason TEXT, status INTEGER, isInviteFromMe INTEGER, time TEXT); ");
	}

	/**
	 * Runs only when the version passed to the constructor is raised above 1.
	 */
	public void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
	}
}
