/*
 * Handler subclass that holds PlaceAddrActivity and defines no handleMessage override of its own.
 */
package com.tormeno.android.ui.list;

import android.os.Handler;

class PlaceAddrHandler extends Handler {
    final PlaceAddrActivity activity;

    PlaceAddrHandler(PlaceAddrActivity activity) {
        this.activity = activity;
    }
}
