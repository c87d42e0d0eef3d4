// Stand-in for OpenCV's org.opencv.core.Size.
package org.opencv.core;

public class Size {
	public double width, height;

	public Size(double width, double height) {
		this.width = width;
		this.height = height;
	}
}
