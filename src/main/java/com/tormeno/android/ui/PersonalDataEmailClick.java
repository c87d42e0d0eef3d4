/*
 * Click listener that opens ChangeEmailActivity from PersonalDataActivity without extras or a
 * result request, leaving PersonalDataActivity open underneath.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

class PersonalDataEmailClick implements android.view.View.OnClickListener {
    final PersonalDataActivity activity;

    PersonalDataEmailClick(PersonalDataActivity personaldataactivity) {
        this.activity = personaldataactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, ChangeEmailActivity.class);
        activity.startActivity(intent);
    }

}
