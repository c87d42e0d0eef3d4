package com.tormeno.android.ui.list;

import android.view.View;

class RedEnvelopesRefreshClickListener implements View.OnClickListener {
    final RedEnvelopesActivity activity;

    RedEnvelopesRefreshClickListener(RedEnvelopesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tapping this button runs returnSelectedEnvelopes on the activity.
        activity.returnSelectedEnvelopes();
    }
}
