/*
 * Captures LinkedHashMap<String, Object> for Gson so the login's user info keeps its JSON key
 * order.
 */
package com.tormeno.android.ui;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class LoginUserInfoMapTypeToken extends TypeToken<LinkedHashMap<String, Object>> {
	final LoginDataCallback hostCallback;
	
	LoginUserInfoMapTypeToken(LoginDataCallback hostCallback) {
		this.hostCallback = hostCallback;
	}
}
