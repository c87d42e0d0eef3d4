/*
 * Submit button of PersonInfoPostActivity. It ignores the clicked view and leaves validation and
 * sending to submitPersonInfo.
 */
package com.tormeno.android.ui;

import android.view.View;

class PersonInfoPostSubmitClick implements android.view.View.OnClickListener {
    final PersonInfoPostActivity activity;

    PersonInfoPostSubmitClick(PersonInfoPostActivity personinfopostactivity) {
        this.activity = personinfopostactivity;
    }

    public void onClick(View view) {
        // Submits the person info directly; this listener runs no checks of its own.
        activity.submitPersonInfo();
    }

}
