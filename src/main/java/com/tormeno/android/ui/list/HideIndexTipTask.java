/*
 * Hides ContectIndexActivity's letter hint, using GONE so the view also stops taking layout space.
 */
package com.tormeno.android.ui.list;

import android.view.View;

class HideIndexTipTask implements Runnable {
    
    final ContectIndexActivity activity;
    
    HideIndexTipTask(final ContectIndexActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.letterHint.setVisibility(View.GONE);
    }
}
