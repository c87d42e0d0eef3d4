/*
 * Click handler that closes the MsgInfoActivity it was built with by calling finish on it whenever
 * the view is tapped.
 */
package com.tormeno.android.xgmessage;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final MsgInfoActivity activity;

    FinishClickListener(MsgInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
