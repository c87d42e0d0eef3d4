/*
 * Handler subclass that holds OriginAddrActivity and defines no handleMessage override of its own.
 */
package com.tormeno.android.ui.list;

import android.os.Handler;

class OriginAddrHandler extends Handler {
    final OriginAddrActivity activity;

    OriginAddrHandler(OriginAddrActivity activity) {
        this.activity = activity;
    }
}
