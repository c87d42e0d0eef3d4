/*
 * Dialog button handler that dismisses the dialog, notifies MobclickAgent that the process is
 * being killed, and then finishes every activity through SecurityApp.
 */
package com.tormeno.android.ui;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class SocicalMainLogoutListener implements DialogInterface.OnClickListener{

	final SocicalMainActivity activity;

	SocicalMainLogoutListener(SocicalMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		MobclickAgent.onKillProcess(activity);
		com.tormeno.android.SecurityApp.getInstance().finishAllActivities();
	}

}
