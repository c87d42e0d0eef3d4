/*
 * Right title tab handler that swaps the tabs' enabled states, resets the city region to fixed
 * values, and loads regions at pending level 2 with region level 1.
 */
package com.tormeno.android.ui;

import android.view.View;

class HospitalRightTabListener implements View.OnClickListener {
	final HospitalActivity activity;
	HospitalRightTabListener(HospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// It runs only while the right tab is enabled, so repeated taps do not reload.
		if (activity.titleBar.getTitleRight().isEnabled()) {
			activity.titleBar.getTitleLeft().setEnabled(true);
			activity.titleBar.getTitleRight().setEnabled(false);

			activity.pendingLevel = 2;
			activity.regionBean.getCityRegion().setLevel("1");
			activity.regionBean.getCityRegion().setParent_key("0");
			activity. regionBean.getCityRegion().setRegion_code("3805");
			activity. regionBean.getCityRegion().setRegion_name("");
			activity.regionBean.getCityRegion().setTotal("1900");
			
			activity.regionLevel = 1;
			activity. loadRegions(activity. pendingLevel, "1");

		}
	
	}

}
