// Stand-in for OpenCV's LoaderCallbackInterface (obfuscated as g): a(status) is onManagerConnected.
package org.opencv.android;

public interface g {
	void a(int status);
}
