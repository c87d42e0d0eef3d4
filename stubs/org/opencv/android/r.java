// Stand-in for OpenCV's CameraBridgeViewBase.CvCameraViewListener2 (obfuscated as r).
package org.opencv.android;

import org.opencv.core.Mat;

public interface r {
	void onCameraViewStarted(int width, int height);

	void onCameraViewStopped();

	Mat onCameraFrame(p inputFrame);
}
