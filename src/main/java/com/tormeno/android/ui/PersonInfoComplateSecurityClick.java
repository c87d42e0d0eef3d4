/*
 * Click listener that opens SocialSecurityActivity and finishes PersonInfoComplateActivity. It
 * follows the same pattern as the home button, with a different target and no extras.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

class PersonInfoComplateSecurityClick implements android.view.View.OnClickListener {
    final PersonInfoComplateActivity activity;

    PersonInfoComplateSecurityClick(PersonInfoComplateActivity personinfocomplateactivity) {
        this.activity = personinfocomplateactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, SocialSecurityActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
