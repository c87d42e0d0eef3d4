/*
 * Chooses which pointer's coordinates CupcakeTouchHandler reads.
 */
package com.tormeno.android.helpdesk.widget;

import android.content.Context;
import android.view.MotionEvent;

/**
 * From API level 5: with several fingers down, drags follow one active finger, and another takes over when it lifts.
 */
class EclairTouchHandler extends CupcakeTouchHandler {
    /**
     * -1 means no finger is down.
     */
    int activePointerId = -1;
    int activePointerIndex = 0;

    EclairTouchHandler(Context context) {
        super(context);
    }

    @Override
    float getActiveX(MotionEvent event) {
        return event.getX(activePointerIndex);
    }

    @Override
    float getActiveY(MotionEvent event) {
        return event.getY(activePointerIndex);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            activePointerId = event.getPointerId(0);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            activePointerId = -1;
            break;
        case MotionEvent.ACTION_POINTER_UP:
            int index = event.getActionIndex();
            if (event.getPointerId(index) == activePointerId) {
                // The lifting finger is still in this event, so the other of the first two indices
                // is taken: lifting index 0 picks 1, and any other index picks 0.
                int newIndex = index == 0 ? 1 : 0;
                activePointerId = event.getPointerId(newIndex);
                // Resetting the last point to the new finger stops a jump equal to the distance
                // between the two fingers.
                lastX = event.getX(newIndex);
                lastY = event.getY(newIndex);
            }
            break;
        }
        int pointerIndex = event.findPointerIndex(activePointerId);
        // findPointerIndex gives -1 when the id is gone or is -1, as after ACTION_UP; index 0 is
        // used then.
        activePointerIndex = pointerIndex >= 0 ? pointerIndex : 0;
        return super.onTouchEvent(event);
    }
}
