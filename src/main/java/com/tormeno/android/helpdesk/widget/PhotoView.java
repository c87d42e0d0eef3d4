/*
 * Keeps one Matrix that every gesture edits in place and then applies to the image. The first
 * touch after a new bitmap copies the centred placement into that matrix, so gestures start where
 * the picture is drawn.
 */
package com.tormeno.android.helpdesk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image view for the big picture: shown centred, then dragged with one finger and zoomed with two.
 */
public class PhotoView extends ImageView implements GestureListener {
    private final TouchHandler touchHandler;
    private final Matrix matrix = new Matrix();

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // TouchHandler.create picks the handler and reports gestures back to this view.
        touchHandler = TouchHandler.create(context, this);
    }

    /**
     * A new picture is shown centred again.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        setScaleType(ScaleType.FIT_CENTER);
        super.setImageBitmap(bm);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The first gesture starts from where the centred picture is drawn.
        if (getScaleType() != ScaleType.MATRIX) {
            // Copies the matrix FIT_CENTER computed, so switching to MATRIX does not move the
            // picture. This happens once per picture, because setImageBitmap switches back.
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        return touchHandler.onTouchEvent(event);
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Drags are ignored while a pinch runs, so two fingers only zoom.
        if (touchHandler.isInProgress()) {
            return;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // Scales about the focus point: with factor 1.2 and focus x 500, a point at x 600 moves to
        // 620.
        matrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        setImageMatrix(matrix);
    }
}
