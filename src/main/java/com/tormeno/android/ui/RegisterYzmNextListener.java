package com.tormeno.android.ui;

import android.view.View;

class RegisterYzmNextListener implements View.OnClickListener {
    final RegisterYZMActivity activity;

    RegisterYzmNextListener(RegisterYZMActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the SMS request is sent.
        activity.hideKeyboard();
        activity.sendSms();
    }
}
