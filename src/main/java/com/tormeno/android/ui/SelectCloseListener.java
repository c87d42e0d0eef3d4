/*
 * Closes the selection screen on click without setting a result, so the caller sees it as
 * cancelled.
 */
package com.tormeno.android.ui;

import android.view.View;

class SelectCloseListener implements View.OnClickListener {
    final SelectAcitivity activity;

    SelectCloseListener(SelectAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
