/*
 * Adds no behaviour: every change calls updateNextButton through the inherited afterTextChanged.
 */
package com.tormeno.android.ui;

/**
 * Re-checks the next button whenever the code field changes, as the phone field's watcher does.
 */
class RegisterCodeWatcher extends RegisterPhoneWatcher {

    RegisterCodeWatcher(RegisterActivity activity) {
        super(activity);
    }
}
