/*
 * Opens SalarCalculatorActivity from the main activity with an explicit intent and no extras,
 * leaving the main activity on the back stack.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SalarCalculatorClickListener
        implements OnClickListener {
    final MainActivity activity;

    SalarCalculatorClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SalarCalculatorActivity.class);
        activity.startActivity(intent);
    }

}
