/*
 * Opens the orders list with type "history" on click. The refund review screen is then finished,
 * so going back skips it.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

import com.tormeno.android.ui.list.OrdersActivity;

class ReviewHistoryClickListener implements View.OnClickListener {
    final RefundReviewActivity activity;

    ReviewHistoryClickListener(RefundReviewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, OrdersActivity.class);
        intent.putExtra("type", "history");
        activity.startActivity(intent);
        activity.finish();
    }
}
