/*
 * Back-icon handler that opens the social main screen with extra currenttab set to 2, then
 * finishes the message screen.
 */
package com.tormeno.android.xgmessage;

import android.content.Intent;
import android.view.View;

import com.tormeno.android.ui.SocicalMainActivity;

class SocialTabClickListener implements View.OnClickListener {
	final MessageMainActivity activity;

	SocialTabClickListener(MessageMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("currenttab", 2);
		intent.setClass(activity, SocicalMainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
