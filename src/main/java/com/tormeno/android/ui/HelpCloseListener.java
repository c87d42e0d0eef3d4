/*
 * Click handler that finishes HelpActivity, closing the help screen on tap.
 */
package com.tormeno.android.ui;

import android.view.View;

class HelpCloseListener implements View.OnClickListener {
	
	final HelpActivity activity;
	HelpCloseListener(HelpActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.finish();
	}

}
