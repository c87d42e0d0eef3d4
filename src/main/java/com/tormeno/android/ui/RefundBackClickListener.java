/*
 * Closes the refund screen when its view is clicked by finishing the owning activity.
 */
package com.tormeno.android.ui;

import android.view.View;

class RefundBackClickListener implements View.OnClickListener {
    final RefundActivity activity;

    RefundBackClickListener(RefundActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
