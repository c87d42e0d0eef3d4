/*
 * Click listener that finishes PersonInfoComplateActivity, returning to the activity below it on
 * the back stack.
 */
package com.tormeno.android.ui;

import android.view.View;

class PersonInfoComplateBackClick implements android.view.View.OnClickListener {
    final PersonInfoComplateActivity activity;

    PersonInfoComplateBackClick(PersonInfoComplateActivity personinfocomplateactivity) {
        this.activity = personinfocomplateactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }

}
