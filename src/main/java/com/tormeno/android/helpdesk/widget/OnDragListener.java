package com.tormeno.android.helpdesk.widget;

import android.view.View;

/**
 * Listener for drag gestures on a view.
 */
public interface OnDragListener {
	 
    /**
     * Called with the dragged view and its dx and dy values.
     */
    void onDrag(View view, float dx, float dy);
 
}
