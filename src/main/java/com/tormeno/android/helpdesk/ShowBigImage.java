/*
 * Chooses one image source, in this order: the local file if it exists, then the remote URL, then
 * a placeholder drawable.
 */
package com.tormeno.android.helpdesk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;
import com.tormeno.android.R;
import com.tormeno.android.helpdesk.util.ImageCache;
import com.tormeno.android.helpdesk.util.LocalImageLoadTask;
import com.tormeno.android.helpdesk.widget.PhotoView;

import java.io.File;

/**
 * 查看大图：本地图片（extra "uri"），否则下载远程图片（extra "remotepath"）
 */
public class ShowBigImage extends Activity {
	private PhotoView image;
	private ProgressBar loadLocalPb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		image = (PhotoView) findViewById(R.id.image);
		loadLocalPb = (ProgressBar) findViewById(R.id.pb_load_local);

		Uri uri = getIntent().getParcelableExtra("uri");
		String remotepath = getIntent().getStringExtra("remotepath");
		// A local uri whose file is gone falls through to the remote path instead of failing.
		if (uri != null && new File(uri.getPath()).exists()) {
			// 缓存中有就直接显示，否则按屏幕大小加载
			Bitmap bitmap = ImageCache.getInstance().get(uri.getPath());
			if (bitmap != null) {
				image.setImageBitmap(bitmap);
			} else {
				DisplayMetrics metrics = getResources().getDisplayMetrics();
				// Hands the path, the target view, the progress bar and the screen size to
				// LocalImageLoadTask.
				new LocalImageLoadTask(this, uri.getPath(), image, loadLocalPb, metrics.widthPixels, metrics.heightPixels).execute();
			}
		} else if (remotepath != null) {
			// Picasso downloads asynchronously and sets the result into the view when done.
			Picasso.with(this).load(remotepath).into(image);
		} else {
			// When neither extra is usable, a built-in drawable is shown.
			image.setImageResource(R.drawable.signin_local_gallry);
		}
	}
}
