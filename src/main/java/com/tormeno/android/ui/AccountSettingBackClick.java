package com.tormeno.android.ui;

import android.view.View;

class AccountSettingBackClick implements View.OnClickListener {
    final AccountSettingActivity activity;

    AccountSettingBackClick(AccountSettingActivity accountsettingactivity) {
        this.activity = accountsettingactivity;
    }

    public void onClick(View view) {
        // Back button; closes the account settings screen only.
        activity.finish();
    }

}
