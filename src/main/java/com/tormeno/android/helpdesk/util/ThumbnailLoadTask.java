/*
 * Loads a chat image thumbnail in the background and binds it to an ImageView on the UI thread.
 * loadThumbnail stores its arguments in package-visible fields that ThumbnailClickListener and
 * MessageFetchRunnable read later. A found bitmap is shown scaled to a 90dp box and makes the view
 * clickable; with none and a failed message, a fetch starts if the network is up.
 */
package com.tormeno.android.helpdesk.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.util.ImageUtils;

import java.io.File;

public class ThumbnailLoadTask extends AsyncTask {
	private ImageView imageView = null;
	Activity activity;
	String filePath = null;
	String thumbnailPath = null;
	String remotePath = null;
	EMMessage message = null;
	EMMessage.ChatType chatType;
	
	protected void onPreExecute(){
		super.onPreExecute();
    }
	
	/**
	 * Expected order: thumbnail path, file path, remote path, chat type, ImageView, Activity,
	 * message; a value of the wrong type throws ClassCastException.
	 */
	protected Bitmap loadThumbnail(Object... stringAndImageView) {
		thumbnailPath = (String) stringAndImageView[0];
		filePath = (String) stringAndImageView[1];
		remotePath = (String) stringAndImageView[2];
		chatType = (EMMessage.ChatType) stringAndImageView[3];
		imageView = (ImageView)stringAndImageView[4];
		activity = (Activity)stringAndImageView[5];
		message = (EMMessage)stringAndImageView[6];
		// The thumbnail file comes first; sent messages fall back to the original file, and
		// received ones without a thumbnail yield null.
		if (new File(thumbnailPath).exists()) {
			return ImageUtils.decodeScaleImage(thumbnailPath, 160, 160);
		} else if (message.direct == EMMessage.Direct.SEND) {
			return ImageUtils.decodeScaleImage(filePath, 160, 160);
		} else {
			return null;
		}
	}
	
	protected void showThumbnail(Bitmap result) {
		if (result != null) {
			//压缩图片
			imageView.setImageBitmap(CommonUtils.scaleBitmap(result, CommonUtils.dpToPx(activity, 90), CommonUtils.dpToPx(activity, 90)));
			// 把图片缓存在cache内存中
			ImageCache.getInstance().put(thumbnailPath, result);
			imageView.setClickable(true);
			imageView.setTag(thumbnailPath);
			imageView.setOnClickListener(new ThumbnailClickListener(this));
		} else {
			if (message.status == EMMessage.Status.FAIL) {
				if (CommonUtils.isNetworkAvailable(activity)) {
					new Thread(new MessageFetchRunnable(this)).start();
				}
			}
		}
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return loadThumbnail(params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showThumbnail((Bitmap) result);
	}
}
