/*
 * Process-wide holder of the chat alert switches. init must run before getInstance, which
 * otherwise returns null, and a later init replaces the instance. Each getter reads preferences on
 * every call, so changes saved elsewhere show up at once.
 */
package com.tormeno.android.helpdesk.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 聊天提醒设置，保存在默认的 SharedPreferences 中，未设置时全部开启
 */
public class ChatSettings {
	private static ChatSettings instance = null;
	private SharedPreferences preferences;

	private ChatSettings(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static synchronized void init(Context context) {
		instance = new ChatSettings(context);
	}

	public static ChatSettings getInstance() {
		return instance;
	}

	public boolean isNotifyEnabled() {
		return preferences.getBoolean("chat_notify", true);
	}

	public boolean isSoundEnabled() {
		return preferences.getBoolean("chat_sound", true);
	}

	public boolean isVibrateEnabled() {
		return preferences.getBoolean("chat_vibrate", true);
	}

	public boolean isSpeakerEnabled() {
		return preferences.getBoolean("chat_speaker", true);
	}
}
