/*
 * Send-code button of RegisterYZMActivity. It hides the keyboard and then calls sendSms. Any
 * resend limits are left to the activity.
 */
package com.tormeno.android.ui;

import android.view.View;

class RegisterYzmSendCodeListener implements View.OnClickListener {
    final RegisterYZMActivity activity;

    RegisterYzmSendCodeListener(RegisterYZMActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the SMS request is sent.
        activity.hideKeyboard();
        activity.sendSms();
    }
}
