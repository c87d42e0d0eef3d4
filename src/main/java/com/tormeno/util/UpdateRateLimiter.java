/*
 * Reports whether a check falls within throttleInterval milliseconds of the last allowed one. It
 * records the time only when the check is allowed.
 */
package com.tormeno.util;

public class UpdateRateLimiter {

	private static long lastCheckTime;

	public static synchronized boolean isThrottled(int throttleInterval) {
		long systemTime = System.currentTimeMillis();
		if (systemTime - lastCheckTime < throttleInterval) {
			return true; // 限流
		} else {
			lastCheckTime = systemTime;
		}
		return false;
	}
}
