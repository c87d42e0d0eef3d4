/*
 * Gson TypeToken capturing LinkedHashMap<String,String>, so SocialSecurityResponseHandler can
 * parse the data object into an insertion-ordered string map.
 */
package com.tormeno.android.ui;

import java.util.LinkedHashMap;

import com.google.gson.reflect.TypeToken;

class LinkedHashMapTypeToken extends TypeToken<LinkedHashMap<String,String>> {

	final SocialSecurityResponseHandler handler;

	LinkedHashMapTypeToken(SocialSecurityResponseHandler handler) {
		this.handler = handler;
	}

}
