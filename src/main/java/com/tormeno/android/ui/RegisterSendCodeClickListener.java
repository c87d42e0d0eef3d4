/*
 * On click, reads the phone number into the activity's shared phone field and rejects an empty or
 * invalid number with a toast. Otherwise it opens the verification code dialog, whose result goes
 * to RegisterSmsCallback.
 */
package com.tormeno.android.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.android.ui.widget.AuthCodeDialog;
import com.tormeno.util.StringUtils;
import com.tormeno.util.UpdateRateLimiter;

class RegisterSendCodeClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSendCodeClickListener(RegisterActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // The field is written before validation, so it holds the latest text even when the number
        // is rejected.
        activity.phone = activity.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(activity.phone)) {
            Toast.makeText(activity, R.string.phone_not_null, Toast.LENGTH_LONG).show();
        } else {
            if (!StringUtils.isValidPhone(activity.phone)) {
                Toast.makeText(activity, R.string.regist_phone_error,
                        Toast.LENGTH_LONG).show();
            } else {
                // 以防多次点击
                if (UpdateRateLimiter.isThrottled(1500)) {
                } else {
                    // The dialog gets the activity's shared httpClient and the checked phone
                    // number.
                    new AuthCodeDialog(activity, activity.httpClient, activity.phone, "10", new RegisterSmsCallback(activity)).showDialog();
                }
            }
        }
    }

}
