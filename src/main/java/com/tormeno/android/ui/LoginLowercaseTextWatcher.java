/*
 * Rewrites the login phone field in lower case after every change, then puts the cursor at the
 * end.
 */
package com.tormeno.android.ui;

import android.text.Editable;
import android.text.TextWatcher;

class LoginLowercaseTextWatcher implements TextWatcher {
	final LoginActivity activity;

	LoginLowercaseTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// setText would call this watcher again, so it is removed first and added back after.
		// Without that the rewrite would recurse.
		activity.phoneEdit.removeTextChangedListener(this);
		activity.phoneEdit.setText(s.toString().toLowerCase());
		// setText resets the cursor, so it is put at the end. An edit in the middle of the text
		// therefore jumps the caret to the end.
		activity.phoneEdit.setSelection(s.toString().length());
		activity.phoneEdit.addTextChangedListener(this);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
