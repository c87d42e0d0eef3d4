/*
 * Runnable that only calls WXShareActivity.shareWebpage; the share activity's commit button starts
 * it on a new Thread, so the share work runs off the main thread.
 */
package com.tormeno.android.wxapi;

class ShareWebpageTask implements java.lang.Runnable {

    final WXShareActivity activity;

    ShareWebpageTask(WXShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shareWebpage();
    }
}
