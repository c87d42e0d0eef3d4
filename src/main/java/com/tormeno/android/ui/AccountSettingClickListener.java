/*
 * Sends the app-wide EXIT broadcast when its view is clicked, at most once per activity. The
 * activity's shared exitSent flag is set on the first click, and later clicks then do nothing.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

class AccountSettingClickListener implements View.OnClickListener {

    final AccountSettingActivity activity;

    AccountSettingClickListener(AccountSettingActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {

        if (!activity.exitSent) {
            activity.exitSent = !activity.exitSent;
            activity.sendBroadcast(new Intent(
                    "com.tormeno.android.activity.EXIT"));

        }
    }
}
