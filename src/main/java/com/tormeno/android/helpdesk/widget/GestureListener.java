package com.tormeno.android.helpdesk.widget;

/**
 * Receives the gestures a TouchHandler recognises.
 */
public interface GestureListener {

    /**
     * Called while one finger drags, with the distance moved since the last call.
     */
    void onDrag(float dx, float dy);

    /**
     * Called while two fingers pinch, with the scale change since the last call and its focus point.
     */
    void onScale(float scaleFactor, float focusX, float focusY);
}
