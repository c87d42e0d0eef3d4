package com.tormeno.android.camer;

import android.view.View;

import com.tormeno.android.session.UserPrefs;

class NoticeDismissListener implements android.view.View.OnClickListener {

    final CameraActivity activity;

    NoticeDismissListener(CameraActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores isShown=true, requests orientation 0 (landscape) and sets the notice to visibility 8,
     * which is View.GONE.
     */
    @Override
    public void onClick(View v) {
        UserPrefs.putBoolean("isShown", true);
        activity.setRequestedOrientation(0);
        activity.noticeLayout.setVisibility(8);
    }
}
