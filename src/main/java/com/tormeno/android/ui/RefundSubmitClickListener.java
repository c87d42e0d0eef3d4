/*
 * Passes a click on its view straight to the refund activity's confirmRefund method, with no
 * checks of its own.
 */
package com.tormeno.android.ui;

import android.view.View;

class RefundSubmitClickListener implements View.OnClickListener {
    final RefundActivity activity;

    RefundSubmitClickListener(RefundActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmRefund();
    }
}
