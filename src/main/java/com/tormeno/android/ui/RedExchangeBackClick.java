/*
 * Click listener that finishes RedExchangeActivity on any click, closing that screen and returning
 * to the previous one.
 */
package com.tormeno.android.ui;

import android.view.View;

class RedExchangeBackClick implements android.view.View.OnClickListener {
    final RedExchangeActivity activity;

    RedExchangeBackClick(RedExchangeActivity redexchangeactivity) {
        this.activity = redexchangeactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }

}
