/*
 * Static helpers for the camera screen: building the front and back image paths on external
 * storage, saving and reloading JPEGs, screen-size and scaling math, version-string parsing,
 * stream reading and byte decoding. getFileNmae records the last path for each side in static
 * fields. Because of that, getBitamp and the path getters only see a path after getFileNmae has
 * run for that side in this process, either directly or through saveImage.
 */
package com.tormeno.android.camer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

public class UtilTools {

	/**
	 * Last path built by getFileNmae for each side; null until then and shared by all callers.
	 */
	private static String fileFrontName = null;
	private static String fileBackName = null;
	
	/**
	 * Returns null when external storage is not mounted. Type 0 gives front.JPG and any other
	 * value gives back.JPG, both in the storage root; the result also overwrites the matching
	 * static field.
	 */
	public static String getFileNmae(int type)
	{
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
			return null;
		else
		{
			if(type == 0)
			{
				fileFrontName = Environment.getExternalStorageDirectory()
				+ File.separator + "front.JPG";
				return fileFrontName;
			}
			else
			{
				fileBackName = Environment.getExternalStorageDirectory()
				+ File.separator + "back.JPG";
				return fileBackName;
			}
		}
	}
	
	public static void saveImage(Bitmap bitmap,int type) {
		
		String url = getFileNmae(type);
		
		// Without mounted storage the bitmap is not written at all.
		if(url != null)
		{
			File file = new File(url);
			FileOutputStream out;
			try {
				out = new FileOutputStream(file);
				// Quality 100 asks the JPEG encoder for maximum quality; an IOException is printed
				// and otherwise ignored.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static Bitmap getBitamp(int type) {
		Bitmap bitmap = null;
		Canvas canvas = null;
		Bitmap dstbmp = null;
		 String url = null;
		
		// Uses the path cached by getFileNmae: type 0 is front, anything else is back.
		if(type ==0)
		{
			url = fileFrontName;
		}
		else
		{
			url = fileBackName;
		}
		File file = new File(url);
		if(file.exists())
		{
			bitmap=BitmapFactory.decodeFile(url);
			int dst_w = bitmap.getWidth();
			int dst_h = bitmap.getHeight();
		   dstbmp = Bitmap.createBitmap(dst_w, dst_h, Bitmap.Config.ARGB_8888);		    
		    canvas = new Canvas(dstbmp);
		    Matrix m = new Matrix();
		    // The two mirror scales together equal a 180 degree turn, so together with the 90
		    // degree rotate the matrix turns the image 270 degrees in all.
		    m.postScale(1, -1); //镜像垂直翻转
		    m.postScale(-1, 1); //镜像水平翻转
		    m.postRotate(90);  //旋转90度
		    Bitmap bmp2 = Bitmap.createBitmap(bitmap, 0, 0, dst_w, dst_h, m, true);
			
		    canvas.drawBitmap(bmp2, new Rect(0, 0, bmp2.getWidth(), bmp2.getHeight()), new Rect(0, 0, dst_w, dst_h), null);
		}
		
		return bitmap;
		}
	
	/**
	 * Multiplies by the display density and truncates toward zero; for example, 10 dp at density
	 * 1.5 gives 15 pixels.
	 */
	public static int dipToPixels(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale);
    }
	
	/**
	 * The context must be an Activity, because it is cast to read the window's display metrics.
	 * The result keeps src's aspect ratio inside a box one pixel larger than the screen in each
	 * direction.
	 */
	public static Bitmap createScaledBitmap(Context context,Bitmap src) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels + 1;
		int height = dm.heightPixels + 1;
		int targetWidth = width;
		int targetHeight = height;
		// Scales when src exceeds the box in either direction or is smaller in both; otherwise the
		// size is kept. With a 1081x1921 box, 2000x1000 becomes 1081x540, and 500x2000 first gives
		// height 4324, then is fitted to 480x1921.
		if ((src.getWidth() > width || src.getHeight() > height) || (src.getWidth() < width && src.getHeight() < height)) {
			targetHeight = src.getHeight() * width / src.getWidth();
			if (targetHeight > height) {
				targetWidth = width * height / targetHeight;
				targetHeight = height;
			}
		}
		else {
			targetWidth = src.getWidth();
			targetHeight = src.getHeight();
		}
		return Bitmap.createScaledBitmap(src, targetWidth, targetHeight, true);
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager WM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = WM.getDefaultDisplay();
		display.getMetrics(dm);
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager WM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = WM.getDefaultDisplay();
		display.getMetrics(dm);
		return dm.heightPixels;
	}
	
	public static String getFileFrontName() {
		return fileFrontName;
	}

	public static String getFileBackName() {
		return fileBackName;
	}

	/**
	 * Splits on literal dots and always returns four ints; missing or non-numeric parts become 0
	 * and extra parts are ignored, so "2.5" gives [2,5,0,0] and "1.x.3.4.5" gives [1,0,3,4].
	 */
	public static int[] getVersionNum(final String ver) {
		final String[] nums = ver.split("[.]");
		final int ret[] = new int[4];
		final int size = nums.length;
		for ( int i = 0; i < ret.length; ++ i ) {
			if ( i < size ) {
				try {
					ret[i] = Integer.parseInt(nums[i]);
				} catch ( Exception exp ) {
					exp.printStackTrace();
					ret[i] = 0;
					continue;
				}
			}
			else {
				ret[i] = 0;
			}
		}
		return ret;
	}
	
	/**
	 * Reads the whole stream as UTF-8 in 1024-char chunks until read returns -1; a null stream
	 * yields the empty string, and closing the stream is left to the caller.
	 */
	public static String inputStream2String(InputStream is) throws IOException {
	    // 一次读多个字符
	    final int    MAX = 1024;
	    final char[] buffer = new char[MAX];
	    String       contents = "";

	    if ( is != null ) {
	        final StringWriter writer = new StringWriter();
	        final BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
	        while (true) {
	           final int rsz = reader.read(buffer);
	           if (rsz < 0)
	              break;
	           writer.write(buffer, 0, rsz);
	        }
	        contents = writer.toString();
	    }
	    
	    return contents;
	}

	public static boolean isSDCardEnable()
	{
	  String status = android.os.Environment.getExternalStorageState();

	  // A null state counts as unavailable, like any state other than mounted.
	  if (status == null ) return false;
	  if (status.equals(android.os.Environment.MEDIA_MOUNTED ) ) return true;

	  return false;
	}
	
	/**
	 * Big-endian 16-bit read of the first two bytes: b[0] keeps its sign and b[1] is masked to
	 * 0..255, so {0x01,0xFF} gives 511 and {0xFF,0x00} gives -256.
	 */
	public static final int byteToShort(byte[] b) {
		return b[0] << 8 | b[1] & 0xff;
	}
	
	/**
	 * Returns the empty string when validLenth exceeds the array or the charset is unsupported.
	 */
	public static String getStringFromByteArray(byte []source,int validLenth,String coding){
		if(validLenth<=source.length){
			int symbol=1;
			// A zero byte resets symbol to 1 and each negative byte flips it. The last byte is
			// dropped when the bytes after the last zero hold an odd number of negatives; for
			// example, {0x41,(byte)0xC4} with length 2 decodes only "A".
			for(int i=0;i<validLenth;i++){
				symbol=source[i]*symbol>=0?1:-1;
			}
			try {
				return new String(source,0,symbol<0?validLenth-1:validLenth,coding);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return "";
	}
}
