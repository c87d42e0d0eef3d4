// Stand-in for OpenCV's org.opencv.imgproc.Imgproc: the calls the app makes (Canny, cvtColor,
// rectangle), done in plain Java on the stand-in Mat.
package org.opencv.imgproc;

import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Scalar;

public class Imgproc {
	public static final int COLOR_GRAY2RGBA = 9;

	private static float gray(Mat m, int y, int x) {
		double[] v = m.get(y, x);
		return v.length < 3 ? (float) v[0] : (float) (0.299 * v[0] + 0.587 * v[1] + 0.114 * v[2]);
	}

	/** Sobel, non-maximum suppression, hysteresis; edges is 8UC1 0/255. */
	public static void Canny(Mat image, Mat edges, double threshold1, double threshold2) {
		// Colour input is first turned to luma grey, while OpenCV's Canny takes the strongest
		// gradient over the channels.
		int w = image.cols(), h = image.rows();
		float[] g = new float[w * h], gx = new float[w * h], gy = new float[w * h], mag = new float[w * h];
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				g[y * w + x] = gray(image, y, x);
		for (int y = 1; y < h - 1; y++)
			for (int x = 1; x < w - 1; x++) {
				int i = y * w + x;
				gx[i] = g[i - w + 1] + 2 * g[i + 1] + g[i + w + 1] - g[i - w - 1] - 2 * g[i - 1] - g[i + w - 1];
				gy[i] = g[i + w - 1] + 2 * g[i + w] + g[i + w + 1] - g[i - w - 1] - 2 * g[i - w] - g[i - w + 1];
				mag[i] = Math.abs(gx[i]) + Math.abs(gy[i]);
			}
		double lo = Math.min(threshold1, threshold2), hi = Math.max(threshold1, threshold2);
		int[] mark = new int[w * h];
		int[] stack = new int[w * h];
		int top = 0;
		for (int y = 1; y < h - 1; y++)
			for (int x = 1; x < w - 1; x++) {
				int i = y * w + x;
				float m = mag[i], ax = Math.abs(gx[i]), ay = Math.abs(gy[i]);
				if (m <= lo)
					continue;
				int d;
				if (ay <= ax * 0.4142f)
					d = 1;
				else if (ay >= ax * 2.4142f)
					d = w;
				else
					d = (gx[i] > 0) == (gy[i] > 0) ? w + 1 : w - 1;
				if (m > mag[i - d] && m >= mag[i + d]) {
					mark[i] = m > hi ? 2 : 1;
					if (m > hi)
						stack[top++] = i;
				}
			}
		while (top > 0) {
			int i = stack[--top];
			for (int dy = -w; dy <= w; dy += w)
				for (int dx = -1; dx <= 1; dx++) {
					int n = i + dy + dx;
					if (n >= 0 && n < mark.length && mark[n] == 1) {
						mark[n] = 2;
						stack[top++] = n;
					}
				}
		}
		float[] out = new float[w * h];
		for (int i = 0; i < out.length; i++)
			out[i] = mark[i] == 2 ? 255 : 0;
		edges.create(h, w, 0);
		edges.put(0, 0, out);
	}

	/** Grey spread over dstCn channels (code 9, GRAY2RGBA) or colour to grey. */
	public static void cvtColor(Mat src, Mat dst, int code, int dstCn) {
		// code is never read. dstCn alone picks grey (1) or a channel copy with no reordering,
		// while OpenCV derives the conversion from code, and the channel count too when dstCn is
		// 0.
		int w = src.cols(), h = src.rows(), scn = src.channels();
		float[] out = new float[w * h * dstCn];
		int k = 0;
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				double[] v = src.get(y, x);
				for (int c = 0; c < dstCn; c++)
					out[k++] = dstCn == 1 ? gray(src, y, x)
							: c < 3 ? (float) v[scn == 1 ? 0 : c] : scn == 4 ? (float) v[3] : 255;
			}
		dst.create(h, w, ((dstCn - 1) << 3) | (src.type() & 7));
		dst.put(0, 0, out);
	}

	/** The outline, thickness pixels wide, centred on the edges. */
	public static void rectangle(Mat img, Point pt1, Point pt2, Scalar color, int thickness) {
		int x1 = (int) Math.min(pt1.x, pt2.x), x2 = (int) Math.max(pt1.x, pt2.x);
		int y1 = (int) Math.min(pt1.y, pt2.y), y2 = (int) Math.max(pt1.y, pt2.y);
		// A negative thickness, which OpenCV fills, is not filled here. For example, -1 gives half
		// 0 and so a one-pixel outline, and -2 gives half -1, which draws nothing.
		int half = thickness / 2, cn = img.channels();
		float[] px = new float[cn];
		for (int c = 0; c < cn; c++)
			px[c] = (float) color.val[c];
		for (int y = Math.max(0, y1 - half); y <= Math.min(img.rows() - 1, y2 + half); y++)
			for (int x = Math.max(0, x1 - half); x <= Math.min(img.cols() - 1, x2 + half); x++)
				if (Math.abs(x - x1) <= half || Math.abs(x - x2) <= half || Math.abs(y - y1) <= half
						|| Math.abs(y - y2) <= half)
					img.put(y, x, px);
	}
}
