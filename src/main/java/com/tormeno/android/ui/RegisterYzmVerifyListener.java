/*
 * On click, hides the keyboard and, only if the user has agreed, sends the stored phone and the
 * typed code to checkSmsCode. Otherwise nothing else happens.
 */
package com.tormeno.android.ui;

import android.view.View;

class RegisterYzmVerifyListener implements View.OnClickListener {
    final RegisterYZMActivity activity;

    RegisterYzmVerifyListener(RegisterYZMActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        if (activity.agreed) {
            String smsCode = activity.codeEdit.getText().toString();
            activity.  checkSmsCode(activity.  phone, smsCode);
        }
    }
}
