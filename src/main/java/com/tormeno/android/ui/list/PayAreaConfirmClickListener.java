/*
 * Confirm button for PayAreaActivity. It passes selectedRegion to returnResult and does nothing
 * until an item has been selected.
 */
package com.tormeno.android.ui.list;

import android.view.View;

// 确认
class PayAreaConfirmClickListener implements View.OnClickListener {
    final PayAreaActivity activity;

    PayAreaConfirmClickListener(PayAreaActivity activity) {
        this.activity = activity;
    }

    /**
     * 确认
     */
    @Override
    public void onClick(View v) {
        if (activity.selectedRegion != null) {
            activity.returnResult(activity.selectedRegion);
        }
    }
}
