/*
 * Handles the title bar's back icon. After a successful payment it sends the screen's intent, with
 * currenttab 1, on to the main screen; otherwise it just finishes the payment screen.
 */
package com.tormeno.android.wxapi;

import android.content.Intent;
import android.view.View;

import com.tormeno.android.ui.SocicalMainActivity;

class PayResultClickListener implements View.OnClickListener {

    final WXPayEntryActivity activity;

    PayResultClickListener(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // paySuccess is set only by showOrderDetail, once the fetched order shows a pay type and a
        // success time.
        if (activity.paySuccess) {
            Intent intent = activity.getIntent();
            intent.putExtra("currenttab", 1);
            intent.setClass(activity, SocicalMainActivity.class);
            // Unlike GoMainClickListener, this branch starts the main screen without calling
            // finish on the payment screen.
            activity.startActivity(intent);
        } else {
            activity.finish();
        }
    }

}
