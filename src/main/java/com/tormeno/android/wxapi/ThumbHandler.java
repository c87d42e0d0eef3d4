/*
 * Handler that, for any message, puts the share activity's current thumbBitmap into its thumbView
 * and ignores the message content. Built with the no-argument Handler constructor, it is bound to
 * the looper of the thread that creates the activity.
 */
package com.tormeno.android.wxapi;

import android.os.Handler;
import android.os.Message;

class ThumbHandler extends Handler {

    final WXShareActivity activity;

    ThumbHandler(WXShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.thumbView.setImageBitmap(activity.thumbBitmap);
    }

}
