/*
 * Dialog listener for deleting an order. It ignores which dialog and which button fired it, so it
 * must only be set on the confirming button.
 */
package com.tormeno.android.ui;

import android.content.DialogInterface;

class OrderDetailsConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {
    final OrderDetailsActivity activity;

    OrderDetailsConfirmDeleteListener(OrderDetailsActivity orderdetailsactivity) {
        this.activity = orderdetailsactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        // Confirming deletes the order shown on this screen, identified by its order number.
        activity.deleteOrder(activity.orderBean.getOrderNo());
    }

}
