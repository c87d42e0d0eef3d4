/*
 * Hides NaationAddrActivity's head hint layout when the animation it listens to ends. Start and
 * repeat events are ignored.
 */
package com.tormeno.android.ui.list;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEndListener implements Animation.AnimationListener {

    final NaationAddrActivity activity;

    HideOnAnimationEndListener(final NaationAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // INVISIBLE keeps the layout's space, unlike GONE.
        activity.headHintLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
}
