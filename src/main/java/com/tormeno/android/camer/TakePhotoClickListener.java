/*
 * Requests a capture on click by raising the activity's isTakePhoto flag; CameraHandler clears it
 * after saving the frame.
 */
package com.tormeno.android.camer;

import android.view.View;

class TakePhotoClickListener implements android.view.View.OnClickListener {

    final CameraActivity activity;

    TakePhotoClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isTakePhoto = true;
    }
}
