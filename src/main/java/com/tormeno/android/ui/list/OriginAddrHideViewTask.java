/*
 * Runnable that hides the letter hint overlay in OriginAddrActivity. GONE also removes the
 * overlay's layout space.
 */
package com.tormeno.android.ui.list;

import android.view.View;

// 隐藏指示字母
class OriginAddrHideViewTask implements Runnable {
    final OriginAddrActivity activity;

    OriginAddrHideViewTask(OriginAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.letterHint.setVisibility(View.GONE);
    }
}
