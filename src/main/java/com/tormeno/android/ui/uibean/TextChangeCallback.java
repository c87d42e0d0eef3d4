/*
 * InfoItemTextWatcher calls this after every edit with the row's key and its full current text.
 */
package com.tormeno.android.ui.uibean;

/**
 * Form rows report typed text under their key.
 */
public interface TextChangeCallback {
	void textChangecallback(String key, String value);
}
