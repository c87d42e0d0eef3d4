/*
 * Dialog button listener that only dismisses its own dialog, whichever button was pressed, and
 * leaves OrderDetailsActivity unchanged.
 */
package com.tormeno.android.ui;

import android.content.DialogInterface;

class OrderDetailsDismissListener implements android.content.DialogInterface.OnClickListener {
    final OrderDetailsActivity activity;

    OrderDetailsDismissListener(OrderDetailsActivity orderdetailsactivity) {
        this.activity = orderdetailsactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }

}
