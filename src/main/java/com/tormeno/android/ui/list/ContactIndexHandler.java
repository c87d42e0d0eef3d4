/*
 * Handler bound to ContectIndexActivity; it adds no message handling of its own.
 */
package com.tormeno.android.ui.list;

import android.os.Handler;

class ContactIndexHandler extends Handler {
    
    final ContectIndexActivity activity;
    
    ContactIndexHandler(final ContectIndexActivity activity) {
        this.activity = activity;
    }
}
