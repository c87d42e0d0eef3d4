/*
 * Unpaid-orders button of MysocialActivity. It uses the same static UpdateRateLimiter check with
 * 3000 as the renew button before loading orders.
 */
package com.tormeno.android.ui;

import android.view.View;

import com.tormeno.util.UpdateRateLimiter;

class MysocialUnpaidClick implements android.view.View.OnClickListener {
    final MysocialActivity activity;

    MysocialUnpaidClick(MysocialActivity mysocialactivity) {
        this.activity = mysocialactivity;
    }

    public void onClick(View view) {
        // Loads orders only when UpdateRateLimiter.isThrottled(3000) returns false.
        if (!UpdateRateLimiter.isThrottled(3000))
            activity.loadOrders();
    }

}
