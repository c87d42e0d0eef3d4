/*
 * On click, hides the keyboard and, only if the user has agreed, checks the phone number. A valid
 * number is passed with the typed SMS code to the activity's checkSmsCode.
 */
package com.tormeno.android.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.util.StringUtils;

class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        // Without agreement the click does nothing beyond hiding the keyboard, and no message is
        // shown.
        if (activity.agreed) {
            activity.phone = activity.phoneEdit.getText().toString();
            if (TextUtils.isEmpty(activity.phone)) {
                Toast.makeText(activity, R.string.phone_not_null, Toast.LENGTH_LONG).show();
            } else {
                if (!StringUtils.isValidPhone(activity.phone)) {
                    Toast.makeText(activity, R.string.regist_phone_error,
                            Toast.LENGTH_LONG).show();
                } else {
                    // The code is sent as typed, with no length or emptiness check here.
                    String smsCode = activity.codeEdit.getText().toString();
                    activity. checkSmsCode(activity.phone, smsCode);
                }
            }
        }

    }

}
