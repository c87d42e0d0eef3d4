/*
 * Click listener that finishes the PersonInfoActicity instance passed in, closing it on any click.
 */
package com.tormeno.android.ui;

import android.view.View;

class PersonInfoBackClick implements android.view.View.OnClickListener {
    final PersonInfoActicity activity;

    PersonInfoBackClick(PersonInfoActicity personinfoactice) {
        this.activity = personinfoactice;
    }

    public void onClick(View view) {
        activity.finish();
    }

}
