/*
 * Forces the username field to lower case as it is typed. It also enables the next button only
 * when the username and the password field are both 6 to 18 characters long, inclusive.
 */
package com.tormeno.android.ui;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import com.tormeno.android.R;

class RegisterToNameLowerCaseWatcher implements TextWatcher {
    final RegisterToNameActivity activity;

    RegisterToNameLowerCaseWatcher(RegisterToNameActivity activity) {
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The watcher detaches itself before setText, because setText would otherwise call
        // onTextChanged again and recurse without end. It is attached again afterwards.
        activity. usernameEdit.removeTextChangedListener(this);
        activity. usernameEdit.setText(s.toString().toLowerCase());
        // The cursor is put back at the end of the replaced text, so an edit in the middle still
        // leaves the cursor at the end.
        activity.usernameEdit.setSelection(s.toString().length());
        activity.usernameEdit.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() >= 6 && s.length() <= 18 && activity.passwordEdit.getText().length() >= 6 && activity.passwordEdit.getText().length() <= 18) {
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
