/*
 * Start-button handler that hides the guide layout, records isFirstStart as true in UserPrefs,
 * then plays the activity's intro animation.
 */
package com.tormeno.android.ui;

import android.view.View;

import com.tormeno.android.session.UserPrefs;

class GuideStartClickListener implements View.OnClickListener {
	final GuidePageAdapter adapter;
	GuideStartClickListener(GuidePageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		
			adapter.activity.guideLayout.setVisibility(View.GONE);
			UserPrefs.putBoolean("isFirstStart",
					true);
			adapter.activity.playIntroAnimation();
		

	}

}
