/*
 * Fling scroller picked by API level: create returns a Scroller-backed implementation below
 * Gingerbread and an OverScroller-backed one otherwise. Callers start a fling, then call
 * computeScrollOffset before reading getCurrX and getCurrY.
 */
package com.tormeno.android.helpdesk.widget;

import android.content.Context;
import android.os.Build;

public abstract class ScrollerCompat {
    public static ScrollerCompat create(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return new ScrollerCompatFroyo(context);
        } else {
            return new ScrollerCompatGingerbread(context);
        }
    }

    public abstract void fling (int startX, int startY, int velocityX, int velocityY,
            int minX, int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished (boolean finished);

    public abstract boolean computeScrollOffset ();

    public abstract int getCurrX ();

    public abstract int getCurrY ();
}
