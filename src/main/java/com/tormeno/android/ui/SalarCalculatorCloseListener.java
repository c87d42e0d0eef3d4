/*
 * Closes the calculator screen on click by finishing its activity, with no result set.
 */
package com.tormeno.android.ui;

import android.view.View;

class SalarCalculatorCloseListener implements View.OnClickListener {
    final SalarCalculatorActivity activity;

    SalarCalculatorCloseListener(SalarCalculatorActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
