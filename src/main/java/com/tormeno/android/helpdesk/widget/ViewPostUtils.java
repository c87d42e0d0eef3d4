package com.tormeno.android.helpdesk.widget;

import android.os.Build;
import android.view.View;

public class ViewPostUtils {

	/**
	 * Like View.post(Runnable action) but takes advantage of vsync if
	 * supported.
	 * 
	 * @param view
	 *            the view to post the runnable to
	 * @param action
	 *            the runnable to run
	 */
	public static void post(View view, Runnable action) {
		// From Jelly Bean the action runs on the next animation frame. Earlier releases use a 16
		// ms delay, about one frame at 60 Hz.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			JellyBeanCompat.postOnAnimation(view, action);
		} else {
			view.postDelayed(action, 16);
		}
	}

}
