package com.tormeno.android.ui;

import java.util.LinkedHashMap;

import com.a.a.c.a_2;

/**
 * Fixes LinkedHashMap<String,String> as the type argument; the response handler calls b() on it
 * before parsing.
 */
class LinkedHashMapTypeToken extends a_2<LinkedHashMap<String,String>> {

	final SocialSecurityResponseHandler handler;

	LinkedHashMapTypeToken(SocialSecurityResponseHandler handler) {
		this.handler = handler;
	}

}
