/*
 * Turns raw touch events into drag deltas for the listener.
 */
package com.tormeno.android.helpdesk.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Single-finger drags, for API levels below 5. A drag starts once the finger has moved the touch slop.
 */
class CupcakeTouchHandler extends TouchHandler {
    /**
     * In pixels, already scaled for the screen density.
     */
    final float touchSlop;
    float lastX;
    float lastY;
    boolean dragging;

    CupcakeTouchHandler(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    float getActiveX(MotionEvent event) {
        return event.getX();
    }

    float getActiveY(MotionEvent event) {
        return event.getY();
    }

    @Override
    public boolean isInProgress() {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            lastX = getActiveX(event);
            lastY = getActiveY(event);
            // Each new touch restarts the slop check.
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float x = getActiveX(event);
            float y = getActiveY(event);
            float dx = x - lastX;
            float dy = y - lastY;
            if (!dragging) {
                // lastX and lastY stay at the down point until the slop is passed, so the distance
                // grows over the whole gesture. Example: with slop 8, a move of (6, 8) gives 10,
                // the drag starts, and onDrag receives (6, 8) at once.
                dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
            }
            if (dragging) {
                listener.onDrag(dx, dy);
                // After that, deltas are per event, measured from the last reported point.
                lastX = x;
                lastY = y;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragging = false;
            break;
        }
        // Returning true for every action keeps the rest of the gesture's events coming.
        return true;
    }
}
