/*
 * Complete button of RedEnvelopesActivity. It ignores the clicked view and calls
 * returnSelectedEnvelopes.
 */
package com.tormeno.android.ui.list;

import android.view.View;

class RedEnvelopesCompleteClickListener implements View.OnClickListener {
    final RedEnvelopesActivity activity;

    RedEnvelopesCompleteClickListener(RedEnvelopesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tapping this button runs returnSelectedEnvelopes on the activity.
        activity.returnSelectedEnvelopes();
    }
}
