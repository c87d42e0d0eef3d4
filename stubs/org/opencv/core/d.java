// Stand-in for OpenCV's org.opencv.core.Size (obfuscated as d): a = width, b = height.
package org.opencv.core;

public class d {
	public double a, b;

	public d(double a, double b) {
		this.a = a;
		this.b = b;
	}
}
