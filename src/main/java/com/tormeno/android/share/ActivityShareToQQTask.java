/*
 * Runnable that passes a prepared share bundle to the activity class's static Tencent instance
 * through shareToQQ, with the activity's listener; it does nothing while that instance is null.
 */
package com.tormeno.android.share;

import android.os.Bundle;

class ActivityShareToQQTask implements Runnable
{
    ActivityShareToQQTask(TencetShareActivity activity, Bundle bundle)
    {
        this.activity = activity;
        this.bundle = bundle;
    }

    public void run()
    {
        if(TencetShareActivity.mTencent != null)
            TencetShareActivity.mTencent.shareToQQ(activity, bundle, activity.listener);
    }

    final TencetShareActivity activity;
    final Bundle bundle;
}
