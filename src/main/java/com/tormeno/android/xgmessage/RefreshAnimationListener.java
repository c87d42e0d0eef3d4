/*
 * Drives the new-messages header while it animates: the hint text changes when the animation
 * starts. At the end the header is hidden and shrunk to zero height, so the next pull at the top
 * can show it again.
 */
package com.tormeno.android.xgmessage;

import android.view.View;
import android.view.animation.Animation;

class RefreshAnimationListener implements Animation.AnimationListener {
	final MessageMainActivity activity;

	RefreshAnimationListener(MessageMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.newMsgHintText.setText("更多新消息...");
		activity.newMsgHeader.setVisibility(View.GONE);
		activity.newMsgHintText.setHeight(0);
		activity.newMsgHeader.setMinimumHeight(0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.newMsgHintText.setText("正在更新...");
	}
}
