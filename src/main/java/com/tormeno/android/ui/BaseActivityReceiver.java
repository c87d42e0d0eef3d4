/*
 * Broadcast receiver tied to a BaseActivity that handles two app-defined actions. EXIT clears the
 * activity's stored credentials; ERROR opens RequestErrorActivity and finishes the activity. Any
 * other action is ignored.
 */
package com.tormeno.android.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseActivityReceiver extends BroadcastReceiver {

	final BaseActivity activity;

	BaseActivityReceiver(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The action strings match the ones the response handlers broadcast on failure.
		if (action.equals("com.tormeno.android.activity.EXIT")) {
			activity.clearCredentials();
		} else if (action.equals("com.tormeno.android.activity.ERROR")) {
			// ERROR opens RequestErrorActivity, then finishes the receiving activity.
			Intent errorIntent = new Intent(context,
					RequestErrorActivity.class);
			activity.startActivity(errorIntent);
			activity.finish();
		}
	}

}
