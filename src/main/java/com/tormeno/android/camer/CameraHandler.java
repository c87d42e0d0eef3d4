/*
 * Dispatches messages to the camera activity on the handler's thread: code 0 shows the dialog with
 * TessUtil's ID number, code 1 saves a captured Mat frame, and any other code is ignored.
 */
package com.tormeno.android.camer;

import android.os.Handler;
import android.os.Message;

import org.opencv.core.Mat;

class CameraHandler extends Handler {

    final CameraActivity activity;

    CameraHandler(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;

            case 0:
                activity.dialog.show(TessUtil.getIdNo());
                break;

            case 1:
                Mat srcMat = (Mat) msg.obj;
                activity.saveBitmap(srcMat);
                // Resets the flag that TakePhotoClickListener raises, once the frame has been
                // saved.
                activity.isTakePhoto = false;
                break;
        }
    }
}
