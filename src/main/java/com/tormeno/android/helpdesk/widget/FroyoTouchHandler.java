/*
 * Runs a scale detector beside the inherited drag handling.
 */
package com.tormeno.android.helpdesk.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * From API level 8: adds pinch zoom through ScaleGestureDetector.
 */
class FroyoTouchHandler extends EclairTouchHandler implements ScaleGestureDetector.OnScaleGestureListener {
    final ScaleGestureDetector detector;

    FroyoTouchHandler(Context context) {
        super(context);
        detector = new ScaleGestureDetector(context, this);
    }

    @Override
    public boolean isInProgress() {
        return detector.isInProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event before the drag logic, so isInProgress is current when the
        // listener's onDrag checks it.
        detector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // getScaleFactor is the change since the previous event, e.g. 1.05 for a slight spread;
        // returning true makes the next factor relative to this one.
        listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Always accepting lets every pinch proceed.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
