/*
 * Sets NaationAddrActivity's letterHint to GONE when run. It touches a view, so it has to run on
 * the UI thread.
 */
package com.tormeno.android.ui.list;

import android.view.View;

/**
 * Hides the letter hint with GONE, so it takes no layout space.
 */
class HideNationTipTask implements Runnable {
    
    final NaationAddrActivity activity;
    
    HideNationTipTask(final NaationAddrActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.letterHint.setVisibility(View.GONE);
    }
}
