/*
 * Close button for PayAreaActivity. It finishes the activity without setting a result.
 */
package com.tormeno.android.ui.list;

import android.view.View;

// 关闭
class PayAreaCloseListener implements View.OnClickListener {
    final PayAreaActivity activity;

    PayAreaCloseListener(PayAreaActivity activity) {
        this.activity = activity;
    }

    /**
     * 关闭
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
