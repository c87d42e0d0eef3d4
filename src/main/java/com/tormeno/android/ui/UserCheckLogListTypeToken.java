/*
 * Gson TypeToken capturing List<UserCheckLog>, so UserInfoReviewResponseHandler can deserialize
 * the review list with its element type intact.
 */
package com.tormeno.android.ui;

import com.tormeno.android.bean.UserCheckLog;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class UserCheckLogListTypeToken extends
		TypeToken<List<UserCheckLog>> {

	final UserInfoReviewResponseHandler handler;

	UserCheckLogListTypeToken(UserInfoReviewResponseHandler handler) {
		this.handler = handler;
	}

}
