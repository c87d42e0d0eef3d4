/*
 * Opens order details for the order loaded on the review screen, passing the order bean with
 * backPage 1 and type "refund". The review screen stays open underneath.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

class ReviewOrderDetailsClickListener implements View.OnClickListener {
    final RefundReviewActivity activity;

    ReviewOrderDetailsClickListener(RefundReviewActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("backPage", 1);
        intent.putExtra("orderBean", activity.orderBean);
        intent.putExtra("type", "refund");
        intent.setClass(activity, OrderDetailsActivity.class);
        activity.startActivity(intent);
    }
}
