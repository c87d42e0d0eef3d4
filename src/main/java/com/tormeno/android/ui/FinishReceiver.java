/*
 * Broadcast receiver that finishes SocicalMainActivity on any intent it receives, without checking
 * the action. Which broadcasts arrive depends on the filter it is registered with.
 */
package com.tormeno.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {

	final SocicalMainActivity activity;

	FinishReceiver(SocicalMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}

}
