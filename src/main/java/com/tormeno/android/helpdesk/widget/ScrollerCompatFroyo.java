package com.tormeno.android.helpdesk.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller-backed fling used below Gingerbread; every method forwards to the wrapped Scroller.
 */
class ScrollerCompatFroyo extends ScrollerCompat {

    private Scroller scroller;

    public ScrollerCompatFroyo(Context context) {
        scroller = new Scroller(context);
    }

    public void fling(int startX, int startY, int velocityX, int velocityY,
            int minX, int maxX, int minY, int maxY, int overX, int overY) {
        // Scroller.fling takes no overscroll range, so overX and overY are dropped and the fling
        // stops at the min and max bounds.
        scroller.fling(startX, startY, velocityX, velocityY,
                minX, maxX, minY, maxY);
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
