/*
 * Receives the outcome of an SMS-code request as a string, together with the random number of the
 * captcha that was used.
 */
package com.tormeno.android.ui.widget;

public interface SmsResultCallback {
	void onAuthResult(String result, String randNum);
}
