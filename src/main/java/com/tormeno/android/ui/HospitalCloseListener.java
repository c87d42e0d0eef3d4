package com.tormeno.android.ui;

import android.view.View;

class HospitalCloseListener implements View.OnClickListener {
	final HospitalActivity activity;
	HospitalCloseListener(HospitalActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.finish();
	}

}
