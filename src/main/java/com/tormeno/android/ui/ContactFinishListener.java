/*
 * Click handler holding a ContactActivity that finishes it on any click, ignoring which view was
 * pressed.
 */
package com.tormeno.android.ui;

import android.view.View;

class ContactFinishListener implements View.OnClickListener {

    final ContactActivity activity;

    ContactFinishListener(ContactActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
