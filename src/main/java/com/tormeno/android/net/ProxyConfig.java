/*
 * Snapshot of the proxy settings taken at load time; later preference changes need another load.
 */
package com.tormeno.android.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

/**
 * 代理设置，读自默认 SharedPreferences 的 proxy_enabled、proxy_host、proxy_port，默认不启用。
 */
public class ProxyConfig {
	public String host;
	public int port;
	private boolean enabled;

	public static ProxyConfig load(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		ProxyConfig config = new ProxyConfig();
		config.enabled = prefs.getBoolean("proxy_enabled", false);
		config.host = prefs.getString("proxy_host", null);
		// The port falls back to 80 when unset.
		config.port = prefs.getInt("proxy_port", 80);
		return config;
	}

	public boolean isEnabled() {
		// The proxy counts as on only with the flag set and a non-empty host; the flag alone with
		// no host reads as off.
		return enabled && !TextUtils.isEmpty(host);
	}
}
