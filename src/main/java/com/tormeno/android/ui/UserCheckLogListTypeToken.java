package com.tormeno.android.ui;

import com.tormeno.android.bean.UserCheckLog;

import java.util.List;

import com.a.a.c.a_2;

/**
 * Fixes List<UserCheckLog> as the type argument for parsing the check log list.
 */
class UserCheckLogListTypeToken extends
		a_2<List<UserCheckLog>> {

	final UserInfoReviewResponseHandler handler;

	UserCheckLogListTypeToken(UserInfoReviewResponseHandler handler) {
		this.handler = handler;
	}

}
