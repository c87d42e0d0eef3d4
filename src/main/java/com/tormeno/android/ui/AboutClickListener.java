/*
 * Click handler for MainActivity that opens AboutActivity with an explicit intent and no extras,
 * leaving MainActivity on the back stack.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {

	final MainActivity activity;
	
	AboutClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, AboutActivity.class);
		activity.startActivity(intent);
	}

}
