// Stand-in for OpenCV's org.opencv.core.Scalar (obfuscated as c_2): up to four channel values.
package org.opencv.core;

public class c_2 {
	public double[] a;

	public c_2(double v0, double v1, double v2, double v3) {
		a = new double[] { v0, v1, v2, v3 };
	}
}
