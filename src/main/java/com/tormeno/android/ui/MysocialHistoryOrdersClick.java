/*
 * Click listener that opens OrdersActivity with type "history". It differs from
 * MysocialCancelOrdersClick only in that value, so the type string alone tells OrdersActivity
 * which entry point was used.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

import com.tormeno.android.ui.list.OrdersActivity;

class MysocialHistoryOrdersClick implements android.view.View.OnClickListener {
    final MysocialActivity activity;

    MysocialHistoryOrdersClick(MysocialActivity mysocialactivity) {
        this.activity = mysocialactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, OrdersActivity.class);
        intent.putExtra("type", "history");
        activity.startActivity(intent);
    }

}
