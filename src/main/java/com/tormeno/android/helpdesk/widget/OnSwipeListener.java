package com.tormeno.android.helpdesk.widget;

import android.view.View;

/**
 * Listener for swipe gestures on a view.
 */
public interface OnSwipeListener {
	 
    /**
     * Called with the swiped view and its vx and vy values.
     */
    void onSwipe(View view, float vx, float vy);
 
}
