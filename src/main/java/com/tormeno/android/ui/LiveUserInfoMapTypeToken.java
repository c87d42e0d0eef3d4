/*
 * Captures LinkedHashMap<String, Object> for Gson so the user info object keeps its keys in their
 * JSON order.
 */
package com.tormeno.android.ui;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class LiveUserInfoMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
	final LiveChangeDataCallback hostCallback;
	
	LiveUserInfoMapTypeToken(LiveChangeDataCallback hostCallback) {
		this.hostCallback = hostCallback;
	}
}
