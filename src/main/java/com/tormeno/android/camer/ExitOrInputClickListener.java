/*
 * Handles the click that leaves the camera activity. When the activity's type is 0 it only
 * finishes; otherwise it first starts InputIdActivity and then finishes, so the user moves on to
 * ID input.
 */
package com.tormeno.android.camer;

import android.content.Intent;
import android.view.View;

import com.tormeno.android.ui.InputIdActivity;

class ExitOrInputClickListener implements android.view.View.OnClickListener {

    final CameraActivity activity;

    ExitOrInputClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ( activity.type == 0 ) {
        	activity.finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, InputIdActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
