/*
 * Leaves the code entry screen for the login screen on click. This activity is finished, so going
 * back does not return to it.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

class RegisterYzmLoginClickListener implements View.OnClickListener {
    final RegisterYZMActivity activity;

    RegisterYzmLoginClickListener(RegisterYZMActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
