/*
 * Acts only in afterTextChanged, once the edit has been applied, so updateNextButton sees the new
 * text. RegisterCodeWatcher extends this class, so a change here affects both fields.
 */
package com.tormeno.android.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the next button whenever the phone field changes.
 */
class RegisterPhoneWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterPhoneWatcher(RegisterActivity activity) {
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
        activity.updateNextButton();
    }
}
