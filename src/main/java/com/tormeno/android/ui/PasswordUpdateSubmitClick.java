package com.tormeno.android.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.util.StringUtils;

class PasswordUpdateSubmitClick implements android.view.View.OnClickListener {
    final PasswordUpdateActivity activity;

    PasswordUpdateSubmitClick(PasswordUpdateActivity passwordupdateactivity) {
        this.activity = passwordupdateactivity;
    }

    public void onClick(View view) {
        // The password is stored on the activity before any check runs.
        activity.password = activity.passwordInput.getText().toString();
        // The checks run in order: empty password, StringUtils.isValidUsername, empty
        // confirmation, then an exact match. The first failure shows a long toast and
        // stops.
        if (TextUtils.isEmpty(activity.password))
            Toast.makeText(activity, activity.getString(R.string.please_input_password), 1).show();
        else if (!StringUtils.isValidUsername(activity.password))
            Toast.makeText(activity, activity.getString(R.string.password_error), 1).show();
        else {
            String s = activity.confirmPasswordInput.getText().toString();
            if (TextUtils.isEmpty(s))
                Toast.makeText(activity, activity.getString(R.string.please_makesure_password), 1).show();
            else if (!StringUtils.isValidUsername(activity.password))
                Toast.makeText(activity, activity.getString(R.string.password_error), 1).show();
            else if (!s.equals(activity.password))
                Toast.makeText(activity, activity.getString(R.string.input_password_error), 1).show();
            else
                activity.submitPasswordUpdate();
        }
    }

}
