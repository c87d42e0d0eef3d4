/*
 * Click handler that closes the password-change screen by calling finish on the activity passed
 * in, and does nothing else.
 */
package com.tormeno.android.ui;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {
    
    final ChangePasswordActivity activity;
    
    BackClickListener (ChangePasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
