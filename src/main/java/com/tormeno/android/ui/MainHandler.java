/*
 * Handles the main activity's banner messages. Message 0 moves the pager to currentPage, and
 * message 1 builds the indicator pager and attaches indicatorListener as its adapter.
 */
package com.tormeno.android.ui;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.guideViewPager.setCurrentItem(activity.currentPage);
			break;
		case 1:
			activity.guideAdapter = new com.shizhefei.view.indicator.IndicatorViewPager(activity.guideIndicator, activity.guideViewPager);
			activity.guideAdapter.setAdapter(activity.indicatorListener);
			break;
		default:
			break;
		}
	}
}
