/*
 * Click listener that opens ChangePhoneActivity from PersonalDataActivity without extras or a
 * result request, leaving PersonalDataActivity open underneath.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

class PersonalDataPhoneClick implements android.view.View.OnClickListener {
    final PersonalDataActivity activity;

    PersonalDataPhoneClick(PersonalDataActivity personaldataactivity) {
        this.activity = personaldataactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, ChangePhoneActivity.class);
        activity.startActivity(intent);
    }

}
