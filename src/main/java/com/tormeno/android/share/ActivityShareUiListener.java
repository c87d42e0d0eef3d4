/*
 * Receives share results for a TencetShareActivity and only logs them under that activity's tag. A
 * cancel is not logged while the activity's shareType is 5; completions and errors are always
 * logged.
 */
package com.tormeno.android.share;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ActivityShareUiListener
    implements IUiListener
{
    public void onCancel()
    {
        if(activity.shareType != 5)
            Log.d(activity.TAG, "onCancel: ");
    }

    public void onComplete(Object obj)
    {
        Log.d(activity.TAG, "onComplete: " + obj.toString());
    }

    public void onError(UiError error)
    {
        Log.d(activity.TAG, "onError: " + error.errorMessage);
    }

    ActivityShareUiListener(TencetShareActivity activity)
    {
        this.activity = activity;
    }

    final TencetShareActivity activity;
}
