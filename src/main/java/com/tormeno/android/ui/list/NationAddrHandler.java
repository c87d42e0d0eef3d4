/*
 * Handler bound to NaationAddrActivity; it adds no message handling of its own.
 */
package com.tormeno.android.ui.list;

import android.os.Handler;

class NationAddrHandler extends Handler {
    
    final NaationAddrActivity activity;

    NationAddrHandler(final NaationAddrActivity activity) {
        this.activity = activity;
    }
}
