/*
 * Acts only in afterTextChanged. It passes the whole current text of the row, not the changed
 * part, together with the row's key.
 */
package com.tormeno.android.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports what is typed into an input row to the row's TextChangeCallback. The text is kept as
 * previousValue first, so the setResult that the callback leads to does not set it back into the
 * edit text (which would move the cursor).
 */
class InfoItemTextWatcher implements TextWatcher {
	final Info_item_View view;

	InfoItemTextWatcher(Info_item_View view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		view.previousValue = s.toString();
		// The view's callback has to be set before any text change, because it is called here
		// without a check.
		view.callback.textChangecallback(view.getKey(), s.toString());
	}
}
