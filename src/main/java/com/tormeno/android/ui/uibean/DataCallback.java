/*
 * The value's pattern depends on the picker: "yyyy-MM" from ClockPicker, "yyyy-MM-dd" from
 * DatePickDialog.
 */
package com.tormeno.android.ui.uibean;

/**
 * Date pickers (ClockPicker, DatePickDialog) hand the picked date back under the key they were
 * opened with.
 */
public interface DataCallback {
	void dateChangecallback(String key, String value);
}
