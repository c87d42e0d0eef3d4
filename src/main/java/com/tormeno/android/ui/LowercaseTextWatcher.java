/*
 * Text watcher bound to ForgetPasswordActivity's userNameEdit, in which only onTextChanged acts,
 * rewriting the whole field.
 */
package com.tormeno.android.ui;

import android.text.Editable;
import android.text.TextWatcher;

// 用户名自动转为小写
	class LowercaseTextWatcher implements TextWatcher {
		final ForgetPasswordActivity activity;
		LowercaseTextWatcher(ForgetPasswordActivity activity) {
			this.activity=activity;
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The watcher detaches before setText and reattaches after, because otherwise setText
			// would call onTextChanged again without end.
			activity.userNameEdit.removeTextChangedListener(this);
			activity.userNameEdit.setText(s.toString().toLowerCase());
			// The cursor is placed at the end of the rewritten text.
			activity.userNameEdit.setSelection(s.toString().length());
			activity.userNameEdit.addTextChangedListener(this);

		}

	}
