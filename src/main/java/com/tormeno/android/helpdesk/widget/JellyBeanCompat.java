/*
 * Keeps the API 16 View.postOnAnimation call in its own class, which ViewPostUtils reaches only
 * after a version check.
 */
package com.tormeno.android.helpdesk.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class JellyBeanCompat {
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
