/*
 * Click handler that reloads the user's base info through MainActivity.loadUserBaseInfo.
 */
package com.tormeno.android.ui;

import android.view.View;

class MainRefreshClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	MainRefreshClickListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadUserBaseInfo();
	}

}
