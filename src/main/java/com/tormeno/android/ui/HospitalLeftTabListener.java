/*
 * Left title tab handler that switches the hospital list to level 0, showing the activity's
 * hospitals, and disables itself while enabling the right tab.
 */
package com.tormeno.android.ui;

import android.view.View;

class HospitalLeftTabListener implements View.OnClickListener {
	final HospitalActivity activity;
	HospitalLeftTabListener(HospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// The enabled state serves as the selected-tab flag, so repeat taps do nothing.
		if (activity.titleBar.getTitleLeft().isEnabled()) {
			
			activity.titleBar.getTitleLeft().setEnabled(false);
			activity.titleBar.getTitleRight().setEnabled(true);
			
			activity.regionLevel = 0;
			activity.adapter.setMode(activity. regionLevel);
			activity.adapter.setHospitals(activity.hospitals);
			
			activity.listView.setAdapter(activity.adapter);
			
		}
	
	}

}
