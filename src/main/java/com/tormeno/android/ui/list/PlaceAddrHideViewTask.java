/*
 * Runnable that hides the letter hint overlay in PlaceAddrActivity. GONE also removes the
 * overlay's layout space.
 */
package com.tormeno.android.ui.list;

import android.view.View;

class PlaceAddrHideViewTask implements Runnable {
    final PlaceAddrActivity activity;

    PlaceAddrHideViewTask(PlaceAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.letterHint.setVisibility(View.GONE);
    }
}
