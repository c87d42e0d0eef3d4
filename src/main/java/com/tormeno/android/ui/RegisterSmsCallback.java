/*
 * Starts the activity's SMS timer when the code dialog reports any result other than "400". The
 * timer is first linked to the get-code and next buttons.
 */
package com.tormeno.android.ui;

import com.tormeno.android.ui.widget.SmsResultCallback;

class RegisterSmsCallback implements SmsResultCallback {
    final RegisterActivity activity;

    RegisterSmsCallback(RegisterActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onAuthResult(String authResult,String phone) {
        if (!authResult.equals("400")) {
            activity.smsTimer.setButtonsWithLinked(activity. getCodeButton, activity,activity.nextButton);
            activity. smsTimer.start();
        }
    }

}
