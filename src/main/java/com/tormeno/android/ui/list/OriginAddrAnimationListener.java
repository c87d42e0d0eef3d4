/*
 * Animation listener that hides headHintLayout in OriginAddrActivity when the animation ends.
 * Start and repeat events do nothing.
 */
package com.tormeno.android.ui.list;

import android.view.View;
import android.view.animation.Animation;

// 隐藏上边的提示
class OriginAddrAnimationListener implements Animation.AnimationListener {
    final OriginAddrActivity activity;

    OriginAddrAnimationListener(OriginAddrActivity activity) {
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
