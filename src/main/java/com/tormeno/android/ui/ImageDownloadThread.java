/*
 * Background worker for AsyncImageLoader that downloads one URL, caches the result and sends it to
 * the handler, whose handleMessage runs on the handler's thread.
 */
package com.tormeno.android.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class ImageDownloadThread extends Thread {
	
	final AsyncImageLoader loader;
	final String imageUrl;
	final Handler handler;
	
	ImageDownloadThread(AsyncImageLoader loader, String imageUrl, Handler handler){
		this.loader = loader;
		this.imageUrl = imageUrl;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Drawable drawable = loader.downloadDrawable(imageUrl);
		// A failed download caches a reference holding null, which loadDrawable treats as a miss
		// and downloads again.
		loader.imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
		Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
	}
}
