/*
 * Runnable that passes a prepared share bundle to the activity class's static Tencent instance
 * through shareToQzone, with the activity's listener; it does nothing while that instance is null.
 */
package com.tormeno.android.share;

import android.os.Bundle;

class ActivityShareToQzoneTask implements Runnable
{
    ActivityShareToQzoneTask(TencetShareActivity activity, Bundle bundle)
    {
        this.activity = activity;
        this.bundle = bundle;
    }

    public void run()
    {
        if(TencetShareActivity.mTencent != null)
            TencetShareActivity.mTencent.shareToQzone(activity, bundle, activity.listener);
    }

    final TencetShareActivity activity;
    final Bundle bundle;
}
