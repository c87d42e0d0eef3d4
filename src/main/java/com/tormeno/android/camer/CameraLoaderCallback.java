package com.tormeno.android.camer;

import android.content.Context;
import android.util.Log;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;

class CameraLoaderCallback extends BaseLoaderCallback {

    final CameraActivity activity;

    CameraLoaderCallback(CameraActivity activity, Context context) {
        super(context);

        this.activity = activity;
    }

    /**
     * Status 0 is the loader's success code. Only then is the camera view enabled; every
     * other status goes to the base class.
     */
    @Override
    public void onManagerConnected(int status) {
        switch (status) {
            case LoaderCallbackInterface.SUCCESS:
                Log.i("OCVSample::Activity", "OpenCV loaded successfully");
                activity.mOpenCvCameraView.enableView();
                break;
            default:
                super.onManagerConnected(status);
        }
    }
}
