/*
 * Closes the payment-result screen when its fail-layout back button is tapped.
 */
package com.tormeno.android.wxapi;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final WXPayEntryActivity activity;

    CloseClickListener(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
