/*
 * Animation listener that hides headHintLayout in PlaceAddrActivity when the animation ends. Start
 * and repeat events do nothing.
 */
package com.tormeno.android.ui.list;

import android.view.View;
import android.view.animation.Animation;

// 动画结束后隐藏
class PlaceAddrAnimationListener implements Animation.AnimationListener {
    final PlaceAddrActivity activity;

    PlaceAddrAnimationListener(PlaceAddrActivity activity) {
        this.activity = activity;
    }

    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the hint's layout space, so the views below it do not shift.
        activity.headHintLayout.setVisibility(View.INVISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
