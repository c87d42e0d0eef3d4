/*
 * Close button for RedEnvelopesActivity. It finishes the activity without setting a result.
 */
package com.tormeno.android.ui.list;

import android.view.View;

// 关闭
class RedEnvelopesCloseListener implements View.OnClickListener {
    final RedEnvelopesActivity activity;

    RedEnvelopesCloseListener(RedEnvelopesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
