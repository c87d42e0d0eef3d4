/*
 * Click listener that finishes PersonalDataActivity on any click, closing the screen without
 * passing a result back.
 */
package com.tormeno.android.ui;

import android.view.View;

class PersonalDataBackClick implements android.view.View.OnClickListener {
    final PersonalDataActivity activity;

    PersonalDataBackClick(PersonalDataActivity personaldataactivity) {
        this.activity = personaldataactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }

}
