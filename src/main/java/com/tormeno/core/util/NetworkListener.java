/*
 * Callback that receives 1 for connected and 2 for not connected.
 */
package com.tormeno.core.util;

public interface NetworkListener {
	public void onNetworkChanged(int type);
}
