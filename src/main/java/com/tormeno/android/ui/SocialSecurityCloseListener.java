/*
 * Closes the social security screen on click by finishing its activity.
 */
package com.tormeno.android.ui;

import android.view.View;

class SocialSecurityCloseListener implements View.OnClickListener {
    final SocialSecurityActivity activity;

    SocialSecurityCloseListener(SocialSecurityActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.    finish();
    }
}
