// Stand-in for OpenCV's LoaderCallbackInterface.
package org.opencv.android;

public interface LoaderCallbackInterface {
	/**
	 * Only SUCCESS is defined; OpenCV also defines failure codes.
	 */
	int SUCCESS = 0;

	void onManagerConnected(int status);
}
