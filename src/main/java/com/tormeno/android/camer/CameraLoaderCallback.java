package com.tormeno.android.camer;

import android.content.Context;
import android.util.Log;

import org.opencv.android.BaseLoaderCallback;

class CameraLoaderCallback extends BaseLoaderCallback {

    final CameraActivity activity;

    CameraLoaderCallback(CameraActivity activity, Context context) {
        super(context);

        this.activity = activity;
    }

    /**
     * Status 0 is the loader's success code. Only then is the camera view's a() called; every
     * other status goes to the base class.
     */
    @Override
    public void onManagerConnected(int status) {
        switch (status) {
            case 0: // loaded successfully
                Log.i("OCVSample::Activity", "OpenCV loaded successfully");
                activity.mOpenCvCameraView.a();
                break;
            default:
                super.onManagerConnected(status);
        }
    }
}
