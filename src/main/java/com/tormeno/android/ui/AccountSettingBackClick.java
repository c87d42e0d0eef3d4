/*
 * Click listener that finishes the AccountSettingActivity passed to its constructor, closing that
 * screen whenever the attached view is clicked.
 */
package com.tormeno.android.ui;

import android.view.View;

class AccountSettingBackClick implements View.OnClickListener {
    final AccountSettingActivity activity;

    AccountSettingBackClick(AccountSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }

}
