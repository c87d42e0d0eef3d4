/*
 * Loads remote images as Drawables with a soft-reference cache keyed by URL. loadDrawable answers
 * from the cache while the referenced drawable is still alive. Otherwise it starts an
 * ImageDownloadThread, which calls downloadDrawable, stores the result in imageCache and posts it
 * to an ImageLoadHandler that calls the ImageLoadCallback.
 */
package com.tormeno.android.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

class AsyncImageLoader {

	/**
	 * Written by download threads and read by loadDrawable. Soft references let the garbage
	 * collector drop images, and a cleared or null entry counts as a miss.
	 */
	HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

	public AsyncImageLoader() {
	}

	public Drawable downloadDrawable(String imageUrl) {
		Drawable d = null;
		HttpClient client = new DefaultHttpClient();
		try {
			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
			HttpGet localHttpGet = new HttpGet(imageUrl);
			HttpResponse httpResponse = client.execute(localHttpGet);
			// Any status other than 200, and any caught exception, leaves d null.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				InputStream is = httpResponse.getEntity().getContent();
				d = Drawable.createFromStream(is, "src");
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return d;
	}

	public Drawable loadDrawable(String imageUrl, final View view,
			final ImageLoadCallback callback) {

		if (imageCache.containsKey(imageUrl)) {
			SoftReference<Drawable> softReference = imageCache.get(imageUrl);
			Drawable drawable = softReference.get();
			if (drawable != null) {
				callback.onDrawableLoaded(drawable, imageUrl, view);
				return drawable;
			}
		}

		// The handler is built here, on the calling thread, so the callback later runs on that
		// thread's Looper.
		ImageLoadHandler handler = new ImageLoadHandler(this, callback, imageUrl, view);
		new ImageDownloadThread(this, imageUrl, handler).start();
		return null;
	}

}
