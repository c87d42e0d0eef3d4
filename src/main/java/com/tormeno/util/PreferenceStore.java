/*
 * A lazily created single wrapper around the private "wimo_preferences" SharedPreferences. The
 * update dialog code uses it to read and write boolean settings.
 */
package com.tormeno.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

	private static PreferenceStore instance;

	private final String prefsName = "wimo_preferences";

	private SharedPreferences preferences = null;

	private PreferenceStore(Context context) {
		if (preferences == null) {
			preferences = context.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
		}
	}

	/**
	 * Only the first caller's context opens the preferences; contexts passed later are ignored.
	 */
	public static PreferenceStore getInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceStore(context);
		}
		return instance;
	}

	public void setBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		// commit writes synchronously on the calling thread.
		editor.commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

}
