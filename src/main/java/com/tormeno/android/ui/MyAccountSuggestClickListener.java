/*
 * Click handler that opens SuggestActivity from MyAccountActivity with no extras, while
 * MyAccountActivity stays open beneath it.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

class MyAccountSuggestClickListener implements View.OnClickListener {
	
	final MyAccountActivity activity;
	
	MyAccountSuggestClickListener(MyAccountActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, SuggestActivity.class);
		activity.startActivity(intent);
	}

}
