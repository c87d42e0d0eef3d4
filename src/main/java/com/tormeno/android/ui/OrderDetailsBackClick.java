/*
 * Click listener for OrderDetailsActivity's back action. When backPage is 0 it opens
 * SocicalMainActivity with currenttab 1 and then finishes; any other value just finishes.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

class OrderDetailsBackClick implements android.view.View.OnClickListener {
    final OrderDetailsActivity activity;

    OrderDetailsBackClick(OrderDetailsActivity orderdetailsactivity) {
        this.activity = orderdetailsactivity;
    }

    public void onClick(View view) {
        // backPage 0 is the value MysocialResponseCallback sets when it opens an unfilled order.
        if (activity.backPage == 0) {
            Intent intent = new Intent();
            intent.setClass(activity, SocicalMainActivity.class);
            intent.putExtra("currenttab", 1);
            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
