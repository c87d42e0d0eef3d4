// Stand-in for OpenCV's CameraBridgeViewBase.CvCameraViewFrame (obfuscated as p): a() is rgba().
package org.opencv.android;

import org.opencv.core.Mat;

public interface p {
	Mat a();
}
