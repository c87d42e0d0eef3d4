// Stand-in for OpenCV's org.opencv.android.Utils: Mat <-> android.graphics.Bitmap pixels (RGBA).
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.Mat;

public class Utils {

	/** The Mat becomes 8UC4 RGBA of the bitmap's size. */
	public static void bitmapToMat(Bitmap bmp, Mat mat) {
		int w = bmp.getWidth(), h = bmp.getHeight();
		int[] px = new int[w * h];
		bmp.getPixels(px, 0, w, 0, 0, w, h);
		float[] v = new float[w * h * 4];
		for (int i = 0; i < px.length; i++) {
			v[i * 4] = (px[i] >> 16) & 0xff;
			v[i * 4 + 1] = (px[i] >> 8) & 0xff;
			v[i * 4 + 2] = px[i] & 0xff;
			v[i * 4 + 3] = (px[i] >>> 24);
		}
		mat.create(h, w, 24);
		mat.put(0, 0, v);
	}

	/** The Mat (1, 3 or 4 channels, RGB(A) order) must have the bitmap's size. */
	public static void matToBitmap(Mat mat, Bitmap bmp, boolean premultiplyAlpha) {
		// premultiplyAlpha is ignored and sizes go unchecked, unlike OpenCV, which throws when the
		// Mat and the bitmap differ in size.
		int w = mat.cols(), h = mat.rows(), cn = mat.channels();
		int[] px = new int[w * h];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				double[] v = mat.get(y, x);
				int r = (int) v[0], gr = cn < 3 ? r : (int) v[1], b = cn < 3 ? r : (int) v[2];
				int a = cn == 4 ? (int) v[3] : 255;
				px[y * w + x] = a << 24 | r << 16 | gr << 8 | b;
			}
		bmp.setPixels(px, 0, w, 0, 0, w, h);
	}
}
