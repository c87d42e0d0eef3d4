/*
 * Keeps the next button active only while the watched text and the username field are both 6 to 18
 * characters long, inclusive. If either bound fails, the button turns grey and is neither
 * focusable nor clickable. For example, lengths 6 and 18 enable the button, while 5 or 19 disable
 * it.
 */
package com.tormeno.android.ui;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import com.tormeno.android.R;

class RegisterToNameLengthWatcher implements TextWatcher {
    final RegisterToNameActivity activity;

    RegisterToNameLengthWatcher(RegisterToNameActivity activity) {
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
        // Both lengths are checked again on every edit, because the username field may have
        // changed since the last check.
        if (s.length() >= 6 && s.length() <= 18 && activity.usernameEdit.getText().length() >= 6 && activity.usernameEdit.getText().length() <= 18) {
            Drawable drawable = activity.getResources().getDrawable(R.drawable.corner_button_green_bg);
            activity.   nextButton.setBackground(drawable);
            activity. nextButton.setFocusable(true);
            activity. nextButton.setClickable(true);

        } else {
            activity.  nextButton.setBackgroundResource(R.drawable.corner_button_grey_bg);
            activity. nextButton.setFocusable(false);
            activity. nextButton.setClickable(false);
        }
    }
}
