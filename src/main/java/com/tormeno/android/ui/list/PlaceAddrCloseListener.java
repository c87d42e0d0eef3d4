/*
 * Close button for PlaceAddrActivity. It finishes the activity without setting a result.
 */
package com.tormeno.android.ui.list;

import android.view.View;

// 关闭
class PlaceAddrCloseListener implements View.OnClickListener {
    final PlaceAddrActivity activity;

    PlaceAddrCloseListener(PlaceAddrActivity activity) {
        this.activity = activity;
    }

    /**
     * 关闭
     */
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
