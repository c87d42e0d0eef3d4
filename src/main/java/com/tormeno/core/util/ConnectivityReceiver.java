/*
 * On each received broadcast, checks whether mobile or Wi-Fi is connected and reports 1
 * (connected) or 2 (not connected) to NetworkMonitor.
 */
package com.tormeno.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class ConnectivityReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
        // Uses NetworkMonitor.appContext rather than the callback's context, so
        // NetworkMonitor.register must have run first.
        ConnectivityManager connectivityManager = (ConnectivityManager)NetworkMonitor.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null) {
            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if ((mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected())) {
                NetworkMonitor.dispatchNetworkType(1);
            } else {
                NetworkMonitor.dispatchNetworkType(2);
            }
        }
	}

}
