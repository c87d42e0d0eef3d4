/*
 * Submit handler for the password-change form. It hides the keyboard, then reads and validates the
 * old, new and confirm fields in that order, stopping at the first one that fails. It then checks
 * that the two new entries agree and that they differ from the saved password before calling
 * submit.
 */
package com.tormeno.android.ui;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.android.session.UserPrefs;

class SubmitPasswordListener implements OnClickListener {
    
    final ChangePasswordActivity activity;
    
    SubmitPasswordListener (ChangePasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // peekDecorView returns null before the window's view exists, so the keyboard is hidden
        // only once the window has been built.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Each value is stored on the activity just before it is validated, so after a failed
        // check the later fields keep their previous values.
        activity.oldPassword = activity.oldPasswordEdit.getText().toString();
        if (activity.validatePassword(activity.oldPassword, 2)) {
            activity.newPassword = activity.newPasswordEdit.getText().toString();
            if (activity.validatePassword(activity.newPassword, 3)) {
                activity.confirmPassword = activity.confirmPasswordEdit.getText().toString();
                
                if (activity.validatePassword(activity.confirmPassword, 4)) {
                    // This match is case-sensitive, but the check against the saved password below
                    // ignores case: with "abc123" saved, a new "ABC123" is rejected.
                    if (!activity.confirmPassword.equals(activity.newPassword)) {
                        Toast.makeText(activity, R.string.password_input_different, Toast.LENGTH_LONG).show();
                    } else {
                    	if(activity.newPassword.equalsIgnoreCase(UserPrefs.getString("password"))){//新密码和原密码不能相同
                    		Toast.makeText(activity, R.string.cur_new_different, Toast.LENGTH_LONG).show();
                    	}else{
                    		activity.submit();
                    	}
                    }
                }
            }
        }
    }
    
}
