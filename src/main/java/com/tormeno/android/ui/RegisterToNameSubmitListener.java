/*
 * On click, stores the entered username and password in the activity's fields and checks each one
 * with StringUtils.isValidUsername. register is called only when both pass; otherwise name_error
 * or password_error is toasted for the first failure.
 */
package com.tormeno.android.ui;

import android.view.View;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.util.StringUtils;

class RegisterToNameSubmitListener implements View.OnClickListener {
    final RegisterToNameActivity activity;

    RegisterToNameSubmitListener(RegisterToNameActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // The username is stored even when it fails the check. The password is read only after the
        // username has passed.
        activity.username = activity.usernameEdit.getText().toString();
        if (!StringUtils.isValidUsername(activity.username)) {
            Toast.makeText(activity,activity. getString(R.string.name_error), Toast.LENGTH_LONG).show();
        } else {
            activity.password = activity.passwordEdit.getText().toString();
            if (!StringUtils.isValidUsername(activity.password)) {
                Toast.makeText(activity, activity.getString(R.string.password_error), Toast.LENGTH_LONG).show();
            } else {
                // The keyboard is hidden only on the path that submits.
                activity.hideKeyboard();
                activity. register();
            }
        }
    }
}
