package com.tormeno.android.camer;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.googlecode.tesseract.android.TessBaseAPI;
import com.tormeno.util.Encryptor;

import java.io.File;

/**
 * Lazily created singleton. idNo is static, while idNo1 and idNo2 belong to the instance.
 */
public class TessUtil {
	private TessBaseAPI baseApi;
	private static String idNo;
	private String idNo1;
	private String idNo2;

	public String getIdNo1() {
		return idNo1;
	}

	public void setIdNo1(String idNo1) {
		this.idNo1 = idNo1;
	}

	public String getIdNo2() {
		return idNo2;
	}

	public void setIdNo2(String idNo2) {
		this.idNo2 = idNo2;
	}

	public static TessUtil mTessUtil;

	public static String getIdNo() {
		return idNo;
	}

	public static TessUtil getInstance() {
		if (mTessUtil == null) {
			mTessUtil = new TessUtil();
		}
		return mTessUtil;
	}

	/**
	 * Tesseract data is read from the external storage root; null when it is not mounted.
	 */
	public static String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		return sdDir == null ? null : sdDir.toString();
	}

	/**
	 * The engine is built on first use with the given language and only digits and X allowed.
	 * Later language arguments are ignored until endApi(). Without mounted storage it returns false.
	 */
	public  boolean doOcr(Bitmap bitmap, String language) {
		if (baseApi == null) {
			if (getSDPath() == null) return false;
			baseApi = new TessBaseAPI();
			baseApi.init(getSDPath(), language);
			baseApi.setVariable("tessedit_char_whitelist", "0123456789X");
		}
		// The engine receives a mutable ARGB_8888 copy, not the caller's bitmap.
		Bitmap bit = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		baseApi.setImage(bit);
		String result = baseApi.getUTF8Text();
		return pareText(result);
	}

	public synchronized void endApi() {
		if (baseApi != null) {
			baseApi.clear();
			baseApi.end();
			baseApi = null;
		}
	}

	/**
	 * A line is accepted when Encryptor.checkIdNo returns "" after spaces are removed. The engine
	 * is then released, so the next doOcr re-initialises it.
	 */
	public boolean pareText(String string) {
		Log.d("pareText", string);
		try {
			String[] temp_array = string.split("\n");

			// the last lines are checked first
			for (int i = temp_array.length - 1; i >= 0; i--) {
				String temp = temp_array[i];
				temp = temp.replaceAll(" ", "");
				String temp1 = Encryptor.checkIdNo(temp);
				Log.e("pareText", "TEMP:" + temp);
				if (temp1.equals("")) {
					setIdNo(temp);
					endApi();
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	public void setIdNo(String idNo) {
		TessUtil.idNo = idNo;
	}

}
