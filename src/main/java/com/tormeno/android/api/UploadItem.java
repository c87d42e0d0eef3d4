/*
 * Tracks one image for upload: its local path, bitmap, server-side name and URL, plus a status
 * string taken from the four constants.
 */
package com.tormeno.android.api;

import android.graphics.Bitmap;

public class UploadItem {
	public static String STATUS_UPLOADED = "uploaded";
	public static String STATUS_UPLOADING = "uploadding";
	public static String STATUS_NOT_UPLOADED = "no Upload";
	public static String STATUS_UPLOAD_ERROR = "upload error";
	Bitmap bitmap;
	String status;
	String path;
	
	String remoteName ;
	
	String url ;

	/**
	 * A new, empty item starts as STATUS_NOT_UPLOADED.
	 */
	public UploadItem() {
		super();
		status = STATUS_NOT_UPLOADED;
	}

	/**
	 * An item built from a path starts as STATUS_UPLOADED instead, so it counts as already
	 * uploaded until setStatus changes it.
	 */
	public UploadItem(String path) {
		super();
		this.path = path;
		status = STATUS_UPLOADED;
	}
	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public void setRemoteName(String remoteName) {
		this.remoteName = remoteName;
	}

	public String getRemoteName() {
		return remoteName;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
	

}
