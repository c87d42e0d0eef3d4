package com.tormeno.android.helpdesk.widget;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

/**
 * Creates and handles touch events, picking an implementation by API level.
 */
public abstract class TouchHandler {
    /**
     * create() sets this after construction, so subclass constructors cannot use it.
     */
    GestureListener listener;
 
    /**
     * Creates a TouchHandler for the running API level.
     *
     * @param context context to bind the events to
     * @param listener listener handed to the created handler
     * @return a TouchHandler
     */
    public static TouchHandler create(Context context, GestureListener listener) {
        TouchHandler handler;
        int API_LEVEL = Build.VERSION.SDK_INT;
        // API 5 is Eclair and API 8 is Froyo. Levels 1 to 4 get the Cupcake handler, 5 to 7 the
        // Eclair handler, and 8 and up the Froyo handler.
        if (API_LEVEL < Build.VERSION_CODES.ECLAIR) {
            handler = new CupcakeTouchHandler(context);
        } else if (API_LEVEL < Build.VERSION_CODES.FROYO) {
            handler = new EclairTouchHandler(context);
        } else {
            handler = new FroyoTouchHandler(context);
        }
        handler.listener = listener;
        return handler;
    }
 
    /**
     * @return whether a gesture is in progress
     */
    public abstract boolean isInProgress();
 
    /**
     * Called when a touch event is detected.
     *
     * @param event touch event
     * @return true if handled, otherwise false
     */
    public abstract boolean onTouchEvent(MotionEvent event);
 
}
