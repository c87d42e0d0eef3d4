/*
 * Leaves the request error screen by opening SocicalMainActivity with currenttab 0. The error
 * screen is then finished, so it is not kept on the back stack.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

class RequestErrorRetryListener implements View.OnClickListener {
    final RequestErrorActivity activity;

    RequestErrorRetryListener(RequestErrorActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SocicalMainActivity.class);
        intent.putExtra("currenttab", 0);
        activity. startActivity(intent);
        activity.finish();
    }
}
