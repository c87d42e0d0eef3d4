/*
 * OverScroller-backed fling that ScrollerCompat.create picks from Gingerbread on; every method
 * forwards to the wrapped OverScroller.
 */
package com.tormeno.android.helpdesk.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

/**
 * The annotation only quiets API-level lint checks; create's version test keeps this class off
 * older devices.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class ScrollerCompatGingerbread extends ScrollerCompat {

    private OverScroller scroller;

    public ScrollerCompatGingerbread(Context context) {
        scroller = new OverScroller(context);
    }

    public void fling(int startX, int startY, int velocityX, int velocityY,
            int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // overX and overY let the fling run that many pixels past the bounds before OverScroller
        // springs back.
        scroller.fling(startX, startY, velocityX, velocityY,
                minX, maxX, minY, maxY, overX, overY);
    }

    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    public int getCurrX() {
        return scroller.getCurrX();
    }

    public int getCurrY() {
        return scroller.getCurrY();
    }

}
