/*
 * Runnable that passes a prepared bundle to TencentShareHelper's static Tencent instance through
 * shareToQQ. It casts the helper's current context to Activity and reports to the helper's
 * listener, and it is skipped while that instance is null.
 */
package com.tormeno.android.share;

import android.app.Activity;
import android.os.Bundle;

class ShareToQQTask implements Runnable
{
    ShareToQQTask(TencentShareHelper tencentShareHelper, Bundle bundle)
    {
        helper = tencentShareHelper;
        this.bundle = bundle;
    }

    public void run()
    {
        if(TencentShareHelper.mTencent != null)
            TencentShareHelper.mTencent.shareToQQ((Activity)helper.context, bundle, helper.listener);
    }

    final TencentShareHelper helper;
    final Bundle bundle;
}
