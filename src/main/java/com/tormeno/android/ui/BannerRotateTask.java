/*
 * Advances MainActivity.currentPage cyclically, wrapping at period (with period 3: 0, 1, 2, 0),
 * then posts messages to the activity's handler.
 */
package com.tormeno.android.ui;

class BannerRotateTask implements Runnable {
	
	final MainActivity activity;
	private int period;
	
	public BannerRotateTask(MainActivity activity, int period) {
		this.activity = activity;
		this.period = period;
	}
	
	@Override
	public void run() {
		activity.currentPage = (activity.currentPage + 1) % period;
		activity.handler.obtainMessage().sendToTarget();
		activity.handler.sendEmptyMessage(0);
	}
	
}
