/*
 * Click handler for the continue button. With empty or null fieldNames it opens ModeChooseActivity
 * with the user type as the type extra; otherwise it opens SocicalMainActivity. It finishes the
 * current screen either way.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

class ProceedClickListener implements OnClickListener {

    final ChangeIntoUserInfoActivity activity;
    
    ProceedClickListener(ChangeIntoUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i;
        if (TextUtils.isEmpty(activity.fieldNames)) {
            i = new Intent(activity, ModeChooseActivity.class);
            i.putExtra("type", activity.userType);
        } else {
            i = new Intent(activity, SocicalMainActivity.class);
        }
        activity.startActivity(i);
        activity.finish();
    }
}
