/*
 * Handles the OK button on the payment-result screen by sending the user to the main screen on tab
 * 1 and then closing the payment screen.
 */
package com.tormeno.android.wxapi;

import android.content.Intent;
import android.view.View;

import com.tormeno.android.ui.SocicalMainActivity;

class GoMainClickListener implements View.OnClickListener {

    final WXPayEntryActivity activity;

    GoMainClickListener(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The screen's own launch intent is reused, so any extras it arrived with, such as
        // orderNo, go along to the main screen with currenttab added.
        Intent intent = activity.getIntent();
        intent.putExtra("currenttab", 1);
        intent.setClass(activity, SocicalMainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
