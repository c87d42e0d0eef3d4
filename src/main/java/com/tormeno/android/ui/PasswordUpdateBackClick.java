/*
 * Click listener that finishes the PasswordUpdateActivity it holds, leaving the screen without
 * calling submitPasswordUpdate.
 */
package com.tormeno.android.ui;

import android.view.View;

class PasswordUpdateBackClick implements android.view.View.OnClickListener {
    final PasswordUpdateActivity activity;

    PasswordUpdateBackClick(PasswordUpdateActivity passwordupdateactivity) {
        this.activity = passwordupdateactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }

}
