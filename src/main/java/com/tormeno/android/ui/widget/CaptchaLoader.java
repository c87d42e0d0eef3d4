/*
 * Downloads a captcha image on a worker thread with an HTTP GET, using a 5-second connect timeout,
 * and hands the result to the UI through the owner's handler, since views may only be touched on
 * their own thread.
 */
package com.tormeno.android.ui.widget;

import android.graphics.BitmapFactory;

import com.tormeno.android.url.UrlConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class CaptchaLoader implements Runnable {
	final AuthCodeDialog owner;
	final String url;

	CaptchaLoader(AuthCodeDialog owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			URL u = new URL(com.tormeno.android.url.UrlConfig.resolve(url));
			HttpURLConnection connection = (HttpURLConnection) u
					.openConnection();
			connection.setConnectTimeout(5000);
			connection.setRequestMethod("GET");
			// Only a 200 reply replaces captchaBitmap. On any other code the earlier value stays
			// and message 0 is still sent, so the view shows that value. An IOException sends no
			// message at all.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				owner.captchaBitmap = BitmapFactory.decodeStream(connection
						.getInputStream());
			}
			connection.disconnect();
			owner.imageHandler.sendEmptyMessage(0);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
