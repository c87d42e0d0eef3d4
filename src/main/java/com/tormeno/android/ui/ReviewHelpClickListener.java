/*
 * Opens the help screen on click. The review activity stays open underneath, so going back returns
 * to it.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

class ReviewHelpClickListener implements View.OnClickListener {
    final RefundReviewActivity activity;

    ReviewHelpClickListener(RefundReviewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HelpActivity.class);
        activity.startActivity(intent);
    }
}
