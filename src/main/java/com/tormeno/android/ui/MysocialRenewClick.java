/*
 * Renew button of MysocialActivity. It goes through the static UpdateRateLimiter with 3000, a
 * larger value than the 2000 used by the account share button.
 */
package com.tormeno.android.ui;

import android.view.View;

import com.tormeno.util.UpdateRateLimiter;

class MysocialRenewClick implements android.view.View.OnClickListener {
    final MysocialActivity activity;

    MysocialRenewClick(MysocialActivity mysocialactivity) {
        this.activity = mysocialactivity;
    }

    public void onClick(View view) {
        // Loads user info only when UpdateRateLimiter.isThrottled(3000) returns false.
        if (!UpdateRateLimiter.isThrottled(3000))
            activity.loadUserInfo();
    }

}
