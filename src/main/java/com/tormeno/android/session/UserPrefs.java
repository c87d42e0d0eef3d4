/*
 * Gives static access to one private SharedPreferences file, caching the preferences and a single
 * editor in static fields on first use. Every public method passes SecurityApp.appContext, so that
 * context must be set before the first call; otherwise getPrefs returns null and the call throws.
 * Missing strings read as "", and each write commits at once.
 */
package com.tormeno.android.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.tormeno.android.SecurityApp;
import com.tormeno.android.bean.User;

public class UserPrefs {
	private static SharedPreferences prefs;
	private static SharedPreferences.Editor editor;
	public static String loginKey = "isLogIn";

	private static SharedPreferences getPrefs(Context context) {
		if (prefs != null)
			return prefs;
		// Falls back to the app context; once prefs is cached, the argument is ignored.
		if (context == null)
			context = SecurityApp.appContext;
		if (context != null)
			prefs = context.getSharedPreferences("shared_prefs_name_user",
					0);
		return prefs;
	}

	public static String getAccessToken() {
		return getPrefs(SecurityApp.appContext).getString("access_token", "");
	}

	public static String getString(String key) {
		return getPrefs(SecurityApp.appContext).getString(key, "");
	}

	public static void saveUser(User user) {
		// A null user writes nothing, and a null userInfo skips the five profile keys; each key
		// commits on its own, so a failure midway leaves a partial save.
		if (user != null) {
			putString("username", user.getUsername());
			putString("phone", user.getPhone());
			putString("email", user.getEmail());
			if (user.getUserInfo() != null) {
				putString("idNo", user.getUserInfo().getIdNo());
				putString("region_code", String.valueOf(user
						.getUserInfo().getRegion_code()));
				putString("region_name", user
						.getUserInfo().getRegion_name());
				putString("natureAccount",
						String.valueOf(user.getUserInfo()
								.getNatureAccount()));
				putString("paymentType", String.valueOf(user.getUserInfo()
						.getPaymentType()));
			}
		}

	}

	public static void putString(String key, String value) {
		SharedPreferences.Editor editor = getEditor(SecurityApp.appContext);
		editor.putString(key, value);
		editor.commit();
	}

	public static void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = getEditor(SecurityApp.appContext);
		editor.putBoolean(key, value);
		editor.commit();
	}

	private static SharedPreferences.Editor getEditor(Context context) {
		if (editor != null)
			return editor;
		// putString, putBoolean and saveAccessToken all share this one cached editor, and each
		// commits right after its put.
		editor = getPrefs(context).edit();
		return editor;
	}

	public static String getUserAgent() {
		return getPrefs(SecurityApp.appContext).getString("user_agent", "");
	}

	/**
	 * A missing key reads as false, just as getString reads a missing key as "".
	 */
	public static boolean getBoolean(String key) {
		return getPrefs(SecurityApp.appContext)
				.getBoolean(key, false);
	}

	public static void saveAccessToken(String token) {
		SharedPreferences.Editor editor = getEditor(SecurityApp.appContext);
		editor.putString("access_token", token);
		editor.commit();
	}
}
