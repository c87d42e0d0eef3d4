/*
 * Copies each file under the assets folder "www" into a tessdata directory on external storage,
 * skipping files already there. init stores the context and runs the copy, printing any
 * IOException.
 */
package com.tormeno.core.util;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TessDataInstaller {
	
	static Context appContext;
	
	
	private static void copyAssets() throws IOException {
		  String[] fileNames = appContext.getAssets().list("www");
		  // An IOException on one file ends the loop, so the files after it are not copied.
		  for (int i = 0; i < fileNames.length; i++) {
		   InputStream in = appContext.getAssets().open("www/" + fileNames[i]);
		   ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		   byte[] buffer = new byte[8192];
		   // The whole asset is read into memory before the storage check, so it is read even when
		   // no card is mounted.
		   for (int len; (len = in.read(buffer)) != -1; ) bytes.write(buffer, 0, len);
		   if(isSdCardMounted()){
			   File dirFile = new File(Environment.getExternalStorageDirectory().getPath() + "/tessdata/");
			   if(!dirFile.exists()) dirFile.mkdirs();
			   File f = new File(Environment.getExternalStorageDirectory().getPath() + "/tessdata/" + fileNames[i]);
			   // Existing files are never overwritten, so a changed asset leaves its older copy on
			   // storage in place.
			   if(!f.exists()){
				FileOutputStream fos = new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + "/tessdata/" + fileNames[i]);
				bytes.writeTo(fos);
				fos.close();
			   }
		   }
		  }
		 }
	
	public static void init(Context context){
		appContext = context;
		try {
			copyAssets();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
    private  static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}
