/*
 * Performs the same action as ModeChooseSocialListener: it starts SocicalMainActivity and finishes
 * ModeChooseActivity, so the chooser leaves the back stack.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

class ModeChooseSocialMainListener implements View.OnClickListener {
	
	final ModeChooseActivity activity;
	
	ModeChooseSocialMainListener(ModeChooseActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, SocicalMainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
