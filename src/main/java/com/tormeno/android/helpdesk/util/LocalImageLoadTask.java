/*
 * Loads a local image file into a PhotoView, decoding it on a background thread with
 * ImageUtils.decodeScaleImage at the given width and height. onPreExecute reads the file's
 * rotation and shows the progress bar in place of the image only when that rotation is non-zero.
 * Back on the UI thread the progress bar is hidden, the view shown, and it gets either the decoded
 * bitmap, cached in ImageCache under the file path, or a placeholder drawable when decoding
 * returned null.
 */
package com.tormeno.android.helpdesk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.util.ImageUtils;
import com.tormeno.android.R;
import com.tormeno.android.helpdesk.widget.PhotoView;

public class LocalImageLoadTask extends AsyncTask {
	private Context context;
	private String imagePath = null;
	private PhotoView imageView = null;
	private ProgressBar progressBar = null;
	private int width;
	private int height;
	
	public LocalImageLoadTask(Context context, String path, PhotoView photoView, ProgressBar progressBar, int width, int height) {
		this.context = context;
		this.imagePath = path;
		this.imageView = photoView;
		this.progressBar = progressBar;
		this.width = width;
		this.height = height;
	}
	
	protected Bitmap loadImage(Void... params) {
		//获取需要显示的图片地址
		return ImageUtils.decodeScaleImage(imagePath, width, height);
	}
	
    protected void showResult(Bitmap bm) {
    	super.onPostExecute(bm);
        progressBar.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.VISIBLE);
        Bitmap result = null;
        if (bm != null) {
            result = bm;
            // 把图片缓存在cache内存中
            ImageCache.getInstance().put(imagePath, result);
        } else {
            // The placeholder is not cached, so a later lookup by this path still misses.
            result = BitmapFactory.decodeResource(context.getResources(), R.drawable.signin_local_gallry);
        }
        imageView.setImageBitmap(result);
    }
	
    @Override
    protected void onPreExecute(){
        super.onPreExecute();
        int degree = ImageUtils.readPictureDegree(imagePath);
        if (degree != 0) {
            progressBar.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.VISIBLE);
        }
    }

	@Override
	protected Object doInBackground(Object[] params) {
		// The params are ignored; everything comes from the constructor's fields.
		return loadImage();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showResult((Bitmap) result);
	}
}
