/*
 * Opens the bill query screen from the main activity when its control is clicked.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.tormeno.android.ui.list.BillQueryActivity;

/**
 * 账单查询点击监听器
 *
 */
class BillQueryClickListener
        implements OnClickListener {
    final MainActivity activity;

    BillQueryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is explicit and carries no extras, and the main activity is not finished, so
        // it stays on the back stack.
        Intent intent = new Intent();
        intent.setClass(activity, BillQueryActivity.class);
        activity.startActivity(intent);

    }

}
