/*
 * Enables the next button and the SMS timer's linked state only when the code field holds exactly
 * 6 characters. Any other length makes the button grey and disabled and clears the linked state.
 */
package com.tormeno.android.ui;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import com.tormeno.android.R;

class RegisterYzmCodeWatcher implements TextWatcher {
    final RegisterYZMActivity activity;

    RegisterYzmCodeWatcher(RegisterYZMActivity activity) {
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, 5 or 7 characters both disable the button and only 6 enables it. The
        // characters are not checked to be digits.
        if (s.length() == 6) {
            Drawable drawable=activity.   getResources().getDrawable(R.drawable.corner_button_green_bg);
            activity.   nextButton.setBackground(drawable);
            activity. nextButton.setFocusable(true);
            activity. nextButton.setClickable(true);
            // setLinkedEnabled is called in both branches, so the timer's linked state follows the
            // code length.
            activity.    smsTimer.setLinkedEnabled(true);
        } else {
            activity.   smsTimer.setLinkedEnabled(false);
            activity.  nextButton.setBackgroundResource(R.drawable.corner_button_grey_bg);
            activity. nextButton.setFocusable(false);
            activity. nextButton.setClickable(false);
        }
    }
}
