/*
 * Reacts to network status codes for BaseActivity. Status 1 only logs the result of pinging a
 * host. Status 2 logs, sets the activity's isBusy flag and clears the AppUpdater update flag. Any
 * other status is ignored.
 */
package com.tormeno.android.ui;

import android.util.Log;

import com.tormeno.android.net.NetUtils;
import com.tormeno.core.util.NetworkListener;
import com.tormeno.util.AppUpdater;

class NetworkStatusListener implements NetworkListener {

	final BaseActivity activity;

	NetworkStatusListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNetworkChanged(int status) {
		switch (status) {
		case 1:
			Log.d("BaseActivity", "network statue 1:"
					+ NetUtils.pingHost("http://api.service.example"));
			break;
		case 2:
			Log.d("BaseActivity", "network statue :2");
			activity.isBusy = true;
			AppUpdater.getInstance(activity).markUpdateFlag(false);
			break;
		default:
			break;
		}
	}

}
