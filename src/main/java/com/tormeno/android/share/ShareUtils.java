/*
 * Resolves a picked image's uri to a file path and holds the picker settings the share screen
 * uses.
 */
package com.tormeno.android.share;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class ShareUtils {
	/** From KitKat on, a picked image comes from the document picker. */
	public static final int PICK_IMAGE_MIN_SDK = Build.VERSION_CODES.KITKAT;
	/**
	 * Used only at or above PICK_IMAGE_MIN_SDK; below it, the caller falls back to
	 * ACTION_GET_CONTENT.
	 */
	public static final String PICK_IMAGE_ACTION = Intent.ACTION_OPEN_DOCUMENT;

	/**
	 * The file path of a picked image: a file uri gives its path; a media document or a content uri
	 * is looked up in the media store. Null when it can't be found.
	 */
	public static String getImagePath(Activity activity, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Uri contentUri = uri;
		String selection = null;
		String[] selectionArgs = null;
		if (DocumentsContract.isDocumentUri(activity, uri)
				&& "com.android.providers.media.documents".equals(uri.getAuthority())) {
			contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			selection = MediaStore.Images.Media._ID + "=?";
			// Media document ids take the form type:id, and the part after the colon is the media
			// store _ID: image:42 gives 42. An id without a colon throws
			// ArrayIndexOutOfBoundsException.
			selectionArgs = new String[] { DocumentsContract.getDocumentId(uri).split(":")[1] };
		}
		// Other content uris are queried as they are for their DATA column.
		Cursor cursor = activity.getContentResolver().query(contentUri,
				new String[] { MediaStore.Images.Media.DATA }, selection, selectionArgs, null);
		if (cursor == null) {
			return null;
		}
		try {
			// An empty result gives null, and the cursor is closed either way.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
