/*
 * Only afterTextChanged does anything here; the other two TextWatcher callbacks are empty.
 */
package com.tormeno.android.ui;

import android.text.Editable;
import android.text.TextWatcher;

class IdTextWatcher implements TextWatcher {
	final InputIdActivity activity;

	IdTextWatcher(InputIdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 前 6 位输满后跳到后半段
		if (s.length() == 6) {
			// The check is for exactly 6, so deleting from 7 characters back to 6 also moves
			// focus. Text pasted straight past 6 does not.
			activity.idNo2Input.requestFocus();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
