/*
 * Click listener that opens OrdersActivity from MysocialActivity with the extra type set to
 * "cancel". It starts the screen without asking for a result.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

import com.tormeno.android.ui.list.OrdersActivity;

class MysocialCancelOrdersClick implements android.view.View.OnClickListener {
    final MysocialActivity activity;

    MysocialCancelOrdersClick(MysocialActivity mysocialactivity) {
        this.activity = mysocialactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, OrdersActivity.class);
        intent.putExtra("type", "cancel");
        activity.startActivity(intent);
    }

}
