/*
 * Handles message 0 by showing the activity's bitmap field in imageView. Any other message code is
 * ignored.
 */
package com.tormeno.android.ui.list;

import android.os.Handler;
import android.os.Message;

class QuestionAnswerHandler extends Handler {
    final QuestionAnswerActivity activity;

    QuestionAnswerHandler(QuestionAnswerActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // bitmap stays null if no image was decoded, and a null bitmap clears the image
                // view.
                activity.imageView.setImageBitmap(activity.bitmap);
                break;
            default:
                break;
        }
    }
}
