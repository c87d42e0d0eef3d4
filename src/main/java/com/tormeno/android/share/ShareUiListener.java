/*
 * Share result listener owned by a TencentShareHelper that only logs outcomes under one fixed tag.
 * A cancel goes unlogged while the helper's shareType is 5, the image-only QQ mode.
 */
package com.tormeno.android.share;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareUiListener
    implements IUiListener
{
    public void onCancel()
    {
        if(helper.shareType != 5)
            Log.d("TenceShareUtil", "onCancel: ");
    }

    public void onComplete(Object obj)
    {
        Log.d("TenceShareUtil", "onComplete: " + obj.toString());
    }

    public void onError(UiError error)
    {
        Log.d("TenceShareUtil", "onError: " + error.errorMessage);
    }

    ShareUiListener(TencentShareHelper tencentShareHelper)
    {
        helper = tencentShareHelper;
    }

    final TencentShareHelper helper;
}
