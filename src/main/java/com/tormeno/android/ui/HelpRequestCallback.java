/*
 * Handles the help screen's two requests, told apart by request id. The article-type list is
 * parsed with Gson, counted and used to set up the pager. The service phone is stored on the
 * activity and cached in preferences when non-empty. Any failure dismisses the progress indicator
 * and clears isLogin, and a 401 also clears the saved username and password.
 */
package com.tormeno.android.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.session.UserPrefs;

import java.lang.reflect.Type;

import org.json.JSONObject;

class HelpRequestCallback implements ResultCallback {
	final HelpActivity activity;
	HelpRequestCallback(HelpActivity activity) {
		this.activity=activity;
	}

	@Override
	public <T> void onSuccess(int requestId, ApiResult<T> result) {
		activity.dismissProgress();
		JSONObject json = result.getJson();
		// Catching Exception covers a missing data key and a null parsed list alike, and both are
		// only logged.
		try {
			if (requestId == activity.articleTypeRequestId) {
				Gson gson = new Gson();
				String data = json.getString("data");
				Type type = new ApparticleTypeListToken(this).getType();
				activity.articleTypes = gson.fromJson(data, type);
				// 文章分类集合
				activity.articleTypeCount = activity.articleTypes.size();
				activity.setupViewPager();
			} else if (requestId == activity.telRequestId) {
				activity.servicePhone = json.getString("data");// 电话号码
			if(!TextUtils.isEmpty(activity.servicePhone)){
				UserPrefs.putString("helptelephone",activity.servicePhone);
			}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public <T> void onFailure(int requestId, ApiResult<T> result) {
		activity.dismissProgress();
		activity.isLogin = false;
		if (requestId == activity.articleTypeRequestId) {

		}
		if (result.getStatus() == 401) {
			UserPrefs.putString("username", null);
			UserPrefs.putString("password", null);
		}

	}

}
