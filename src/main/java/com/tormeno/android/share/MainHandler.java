/*
 * Each call builds a new Handler on the main looper; runnables posted through it run on the main
 * thread in the order they were posted.
 */
package com.tormeno.android.share;

import android.os.Handler;
import android.os.Looper;

/**
 * The share calls are posted to the main thread through this.
 */
public class MainHandler {

	public static Handler get() {
		return new Handler(Looper.getMainLooper());
	}
}
