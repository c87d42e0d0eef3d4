/*
 * Validates the new password and its confirmation typed into PasswordUpdateActivity, and calls
 * submitPasswordUpdate only when every check passes.
 */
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
        // The password is stored on the activity before validation so submitPasswordUpdate can
        // read it; each click overwrites it, even when validation fails.
        activity.password = activity.passwordInput.getText().toString();
        // The checks run in order: empty password, StringUtils.isValidUsername, empty
        // confirmation, then an exact match. The first failure shows a long toast and
        // stops.
        if (TextUtils.isEmpty(activity.password))
            Toast.makeText(activity, activity.getString(R.string.please_input_password), Toast.LENGTH_LONG).show();
        else if (!StringUtils.isValidUsername(activity.password))
            Toast.makeText(activity, activity.getString(R.string.password_error), Toast.LENGTH_LONG).show();
        else {
            // The confirmation is read only once the password passes, so an invalid password never
            // produces the confirmation prompt.
            String confirmation = activity.confirmPasswordInput.getText().toString();
            if (TextUtils.isEmpty(confirmation))
                Toast.makeText(activity, activity.getString(R.string.please_makesure_password), Toast.LENGTH_LONG).show();
            else if (!StringUtils.isValidUsername(activity.password))
                Toast.makeText(activity, activity.getString(R.string.password_error), Toast.LENGTH_LONG).show();
            else if (!confirmation.equals(activity.password))
                Toast.makeText(activity, activity.getString(R.string.input_password_error), Toast.LENGTH_LONG).show();
            else
                activity.submitPasswordUpdate();
        }
    }

}
