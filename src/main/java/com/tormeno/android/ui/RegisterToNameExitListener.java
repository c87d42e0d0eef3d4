/*
 * Sends the app-wide EXIT broadcast on click. The activity is not finished here, so closing
 * depends on whatever receives that broadcast.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

class RegisterToNameExitListener implements View.OnClickListener {
    final RegisterToNameActivity activity;

    RegisterToNameExitListener(RegisterToNameActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity. sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
    }
}
