/*
 * Process-wide singleton: getInstance creates the one instance lazily under the class lock, and
 * the static helpers read through it. All screens therefore share the same person map and image
 * URLs. setPersonResultMap replaces the map as a whole and does not merge it.
 */
package com.tormeno.android.ui.uibean;

import android.os.Environment;

import com.tormeno.android.session.UserPrefs;

import java.util.LinkedHashMap;

/**
 * Holds the person info of the logged-in user (the userInfo map from login, or the map collected
 * by PersonInfoPostActivity) and the URLs of the uploaded ID and avatar images.
 */
public class PersonInfoManager {
	private static PersonInfoManager instance;
	/** Folder for the photos taken or picked for upload. */
	public static String savePath = Environment.getExternalStorageDirectory().getPath() + "/tormeno/";
	/**
	 * Starts empty, so until setPersonResultMap is called every lookup falls through to UserPrefs.
	 */
	private LinkedHashMap<String, Object> personResultMap = new LinkedHashMap<String, Object>();
	private String idNO;
	private String frontImgURL;
	private String backImgURL;
	private String iconImageURL;

	public static synchronized PersonInfoManager getInstance() {
		if (instance == null) {
			instance = new PersonInfoManager();
		}
		return instance;
	}

	/**
	 * The person map is looked at first; keys it lacks (phone, email, username) come from the user
	 * saved at login, where a missing key reads as "".
	 */
	public static Object findValue(String key) {
		Object value = getInstance().personResultMap.get(key);
		// A key stored with a null value also falls through, since get returns null for it just as
		// for a missing key.
		return value != null ? value : UserPrefs.getString(key);
	}

	public static String getUserName() {
		// String.valueOf turns whatever object is stored, a number for instance, into its toString
		// text.
		return String.valueOf(findValue("username"));
	}

	public void setPersonResultMap(LinkedHashMap<String, Object> map) {
		// The caller's map object itself is kept, so later changes the caller makes to it are seen
		// here too.
		personResultMap = map;
	}

	public void setIdNO(String idNO) {
		this.idNO = idNO;
	}

	public String getFrontImgURL() {
		return frontImgURL;
	}

	public void setFrontImgURL(String frontImgURL) {
		this.frontImgURL = frontImgURL;
	}

	public String getBackImgURL() {
		return backImgURL;
	}

	public void setBackImgURL(String backImgURL) {
		this.backImgURL = backImgURL;
	}

	public void setIconImageURL(String iconImageURL) {
		this.iconImageURL = iconImageURL;
	}
}
