/*
 * Static helpers for chat UI code: scaling a bitmap toward a size limit, picking a message's
 * display text, and checking storage, network and dp-to-pixel conversion.
 */
package com.tormeno.android.helpdesk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.tormeno.android.R;

/**
 * 常用工具类
 * 
 */
public class CommonUtils {
	
    /**
     * 放大或缩小图片
     */
	public static Bitmap scaleBitmap(Bitmap b, int maxWidth, int maxHeight) {
		// Both axes get one factor (p * w / w is just p), so the aspect ratio is kept. Portrait
		// under maxHeight grows to maxHeight, otherwise fits maxWidth; landscape or square mirrors
		// this. E.g. 300x600 with both limits 270 gives 0.9, so 270x540.
		int w = b.getWidth();
		int h = b.getHeight();
		float m = 0;
		float n = 0;
		if (w < h) {
			if (h < maxHeight) {
				float p = maxHeight / (float) h;
				m = p * w / w;
				n = maxHeight / (float) h;
			} else {
				float p = maxWidth / (float) w;
				m = maxWidth / (float) w;
				n = (p * h) / h;

			}
		} else {
			if (w < maxWidth) {
				float p = maxWidth / (float) w;
				m = p;
				n = (p * h) / h;
			} else {
				float p = maxHeight / (float) h;
				m = (p * w) / w;
				n = maxHeight / (float) h;
			}
		}
		Matrix matrix = new Matrix();
		matrix.postScale(m, n);
		return Bitmap.createBitmap(b, 0, 0, w, h, matrix, true);
	}
	
	static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
	
	public static String getMessageText(EMMessage message, Context cxt) {
	    String digest = "";
	    // Image messages give the localized picture label, text messages their text, and every
	    // other type an empty string.
	    switch (message.getType()) {
        case IMAGE:
            digest = getString(cxt, R.string.picture);
            break;
        case TXT:
            digest = ((TextMessageBody) message.getBody()).getMessage();
            break;
        default:
            System.err.println("error, unknow type");
            digest = "";
            break;
        }
	    return digest;
	}

	public static boolean isExternalStorageMounted() {
		// Read-only mounted storage reports a different state, so it counts as not mounted.
		return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	}
	
	public static boolean isNetworkAvailable(Context context) {
		// A null context or no active network gives false.
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null) {
				return ni.isAvailable();
			}
		}
		return false;
	}
	
	public static int dpToPx(Context context, int dpValue) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding plus or minus 0.5 before the cast rounds half away from zero: at density 1.5, 3dp
		// gives 4.5 + 0.5 = 5 and -3dp gives -5.
		return (int) (dpValue * density + (dpValue >= 0 ? 0.5f : -0.5f));
	}
}
