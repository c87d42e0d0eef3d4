/*
 * Leaves the hospital selection screen when its back control is clicked, by finishing that
 * activity.
 */
package com.tormeno.android.ui;

import android.view.View;
import android.view.View.OnClickListener;

class HosptalSelectBackListener implements OnClickListener {
	final HosptalSelectAcitivity activity;

	HosptalSelectBackListener(HosptalSelectAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
