/*
 * Drives what follows the guide animation. At start it loads the saved username and password from
 * UserPrefs into the activity. At end it either logs in with them or opens LoginActivity and
 * finishes.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.animation.Animation;

import com.tormeno.android.session.UserPrefs;

class GuideAnimationListener implements Animation.AnimationListener {
	final GuidePageActivity activity;

	GuideAnimationListener(GuidePageActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onAnimationEnd(Animation animation) {

		// Auto-login needs both name and password to be non-empty, and if either is missing the
		// user is sent to manual login.
		if ((!TextUtils.isEmpty(activity.loginName))
				&& (!TextUtils.isEmpty(activity.loginPassword))) {
			activity.login(activity.loginName, activity.loginPassword);

		} else {
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.loginName = UserPrefs.getString("username");
		activity.loginPassword = UserPrefs.getString("password");
	}
}
