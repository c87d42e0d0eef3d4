package com.tormeno.android.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the next button whenever the code field changes.
 */
class RegisterCodeWatcher implements TextWatcher {
    final RegisterActivity activity;

    RegisterCodeWatcher(RegisterActivity activity) {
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
