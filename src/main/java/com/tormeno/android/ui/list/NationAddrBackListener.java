/*
 * Closes NaationAddrActivity when the back view is clicked, by calling finish on the activity it
 * holds.
 */
package com.tormeno.android.ui.list;

import android.view.View;

class NationAddrBackListener implements View.OnClickListener {
    
    final NaationAddrActivity activity;

    NationAddrBackListener(final NaationAddrActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        activity.finish();
    }

}
