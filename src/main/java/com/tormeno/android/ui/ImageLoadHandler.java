/*
 * Handler created by AsyncImageLoader.loadDrawable. It passes the drawable carried in message.obj
 * to the ImageLoadCallback on the handler's thread, along with the URL and view captured at
 * construction.
 */
package com.tormeno.android.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class ImageLoadHandler extends Handler {
	
	final AsyncImageLoader loader;
	final String imageUrl;
	final ImageLoadCallback listener;
	final View view;
	
	ImageLoadHandler(AsyncImageLoader loader, ImageLoadCallback listener, String imageUrl, View view){
		this.loader = loader;
		this.listener = listener;
		this.imageUrl = imageUrl;
		this.view = view;
	}
	
	@Override
	public void handleMessage(Message message) {
		listener.onDrawableLoaded((Drawable) message.obj, imageUrl, view);
	}
	

}
