/*
 * Keeps the network state and listener list in static fields. register stores the context, adds
 * the listener at most once, and registers a new ConnectivityReceiver for connectivity, Wi-Fi and
 * user-present broadcasts. That receiver calls dispatchNetworkType, which notifies every listener
 * only when the type differs from the stored one.
 */
package com.tormeno.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

public class NetworkMonitor {

    // 1 表示有网络连接，2 表示无网络连接
    private static int networkType = 2;
    private static ConnectivityReceiver receiver;
    private static List<NetworkListener> listeners = new ArrayList<NetworkListener>();
    public static Context appContext;
    public static boolean registered = false;

    public static void dispatchNetworkType(int type) {
        // Listeners run before networkType is updated; a repeated value, e.g. 1 after 1, does
        // nothing.
        if (type != networkType) {
            if (listeners != null && listeners.size() > 0) {
                for (NetworkListener listener : listeners) {
                    listener.onNetworkChanged(type);
                }
            }
            networkType = type;
        }
    }

    public static void register(Context context, NetworkListener listener) {
        appContext = context;
        if (listener != null) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Each register call creates and registers another receiver and replaces the reference
        // held in receiver.
        receiver = new ConnectivityReceiver();
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    /**
     * Only removes the listener; the broadcast receiver stays registered.
     */
    public static void unregister(NetworkListener listener) {
        if (listeners.contains(listener))
            listeners.remove(listener);
    }
}
