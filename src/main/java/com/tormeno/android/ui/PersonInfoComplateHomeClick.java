/*
 * Click listener that opens SocicalMainActivity without extras and then finishes
 * PersonInfoComplateActivity, so pressing back on the main screen does not return here.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

class PersonInfoComplateHomeClick implements android.view.View.OnClickListener {
    final PersonInfoComplateActivity activity;

    PersonInfoComplateHomeClick(PersonInfoComplateActivity personinfocomplateactivity) {
        this.activity = personinfocomplateactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, SocicalMainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
