package com.tormeno.core.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screenshots, and the star images of ColoredRatingBar fitted to their sizes.
 */
public class ScreenSaver {

	/**
	 * The activity's whole window (its decor view) drawn into a bitmap.
	 */
	public static Bitmap captureScreen(Activity activity) {
		View view = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Writes the bitmap as a PNG file; a write error is only printed.
	 */
	public static void saveBitmap(Bitmap bitmap, String path) {
		File file = new File(path);
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * An ARGB_8888 copy, so the stars keep their transparency when cut and scaled.
	 */
	public static Bitmap prepare(Bitmap bitmap) {
		return bitmap.copy(Bitmap.Config.ARGB_8888, false);
	}

	public static Bitmap fitStarSmall(Bitmap star) {
		return fitHeight(star, 14);
	}

	public static Bitmap fitStarNormal(Bitmap star) {
		return fitHeight(star, 20);
	}

	public static Bitmap fitStarAlternate(Bitmap star) {
		return fitHeight(star, 16);
	}

	/** Scaled to dp high on this screen, keeping the proportions. */
	private static Bitmap fitHeight(Bitmap star, int dp) {
		int height = Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
		return Bitmap.createScaledBitmap(star, star.getWidth() * height / star.getHeight(), height, true);
	}
}
