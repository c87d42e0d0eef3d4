/*
 * Gson type token for an insertion-ordered map with string keys, used by GuideLoginCallback to
 * parse userInfo.
 */
package com.tormeno.android.ui;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class UserInfoMapTypeToken extends TypeToken<LinkedHashMap<String,Object>>{
	final GuideLoginCallback owner;
	UserInfoMapTypeToken(GuideLoginCallback owner) {
	   this.owner=owner;
	}
	
}
