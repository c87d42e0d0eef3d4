/*
 * Two no-argument hooks; the implementer opens the camera or the gallery itself.
 */
package com.tormeno.android.ui.uibean;

/**
 * Choice made in PhotoPickDialog: take a photo or pick one from the gallery.
 */
public interface ImageCallback {
	void getCamera();

	void getPhoto();
}
