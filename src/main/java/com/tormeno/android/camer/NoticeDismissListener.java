/*
 * Click handler for the camera activity's notice. It keeps only the activity reference and acts on
 * its noticeLayout and orientation. The preference write makes the dismissal persist beyond this
 * activity.
 */
package com.tormeno.android.camer;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.tormeno.android.session.UserPrefs;

class NoticeDismissListener implements android.view.View.OnClickListener {

    final CameraActivity activity;

    NoticeDismissListener(CameraActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores isShown=true, requests landscape orientation and hides the notice.
     */
    @Override
    public void onClick(View v) {
        UserPrefs.putBoolean("isShown", true);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.noticeLayout.setVisibility(View.GONE);
    }
}
