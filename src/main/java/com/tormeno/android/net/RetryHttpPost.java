/*
 * An HttpPost that counts its own retries: canRetry increments on each call and answers true three
 * times, for counts 0 to 2, then false.
 */
package com.tormeno.android.net;

import org.apache.http.client.methods.HttpPost;

public class RetryHttpPost extends HttpPost {

	private int retryCount = 0;
	private boolean retryEnabled = true;

	public boolean canRetry() {
		if (!retryEnabled) {
			return false;
		}
		if (retryCount <= 2) {
			retryCount++;
			return true;
		}
		return false;
	}

	public RetryHttpPost() {
	}

	public RetryHttpPost(String url) {
		super(url);
	}

};
