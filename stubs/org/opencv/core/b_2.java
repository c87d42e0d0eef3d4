// Stand-in for OpenCV's org.opencv.core.Point (obfuscated as b_2): a = x, b = y.
package org.opencv.core;

public class b_2 {
	public double a, b;

	public b_2(double a, double b) {
		this.a = a;
		this.b = b;
	}
}
