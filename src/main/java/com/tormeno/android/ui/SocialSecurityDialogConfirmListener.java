/*
 * Handles a dialog button by calling the activity's submitOrder. It ignores which, so every button
 * it is attached to acts the same way.
 */
package com.tormeno.android.ui;

import android.content.DialogInterface;

class SocialSecurityDialogConfirmListener implements DialogInterface.OnClickListener {
    final SocialSecurityActivity activity;

    SocialSecurityDialogConfirmListener(SocialSecurityActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitOrder();
    }
}
