// Stand-in for tess-two's com.googlecode.tesseract.android.TessBaseAPI, whose Android natives can't
// load here: it hands the work to tess4j (net.sourceforge.tess4j), which runs the system's
// libtesseract.
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;

import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.TesseractException;

public class TessBaseAPI {
	static final String SYSTEM_TESSDATA = "/usr/share/tesseract-ocr/5/tessdata";
	private Tesseract tesseract;
	private BufferedImage image;

	/** dataPath is the folder holding tessdata/; without <lang>.traineddata there the system's data is used. */
	public boolean init(String dataPath, String language) {
		File own = new File(dataPath, "tessdata");
		tesseract = new Tesseract();
		tesseract.setDatapath(new File(own, language + ".traineddata").exists() ? own.getPath() : SYSTEM_TESSDATA);
		tesseract.setLanguage(language);
		// Always true here, even with no language data; tess-two's init returns false when
		// Tesseract fails to load.
		return true;
	}

	public void setVariable(String var, String value) {
		tesseract.setVariable(var, value);
	}

	public void setImage(Bitmap bmp) {
		int w = bmp.getWidth(), h = bmp.getHeight();
		int[] px = new int[w * h];
		bmp.getPixels(px, 0, w, 0, 0, w, h);
		image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, w, h, px, 0, w);
	}

	public String getUTF8Text() {
		try {
			return tesseract.doOCR(image);
		} catch (TesseractException e) {
			e.printStackTrace();
			return "";
		}
	}

	public void clear() {
		image = null;
	}

	public void end() {
		image = null;
		tesseract = null;
	}
}
