/*
 * Checks the typed captcha before an SMS code is requested. Empty input and input that is not
 * exactly four characters each get their own message; only a four-character entry is sent.
 */
package com.tormeno.android.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormeno.android.R;

class SubmitCaptchaListener implements View.OnClickListener {
	final AuthCodeDialog owner;
	final Context context;
	final String phone;

	SubmitCaptchaListener(AuthCodeDialog owner, Context context, String phone) {
		this.owner = owner;
		this.context = context;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		String code = owner.codeInput.getText().toString();
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(context, R.string.code_not_null,
					Toast.LENGTH_LONG).show();
		} else if (code.length() != 4) {
			Toast.makeText(context, R.string.image_code_error,
					Toast.LENGTH_LONG).show();
		} else {
			// randNum is read at click time, so it matches the latest image a refresh requested.
			// An entry such as "abcd" passes, since only the length is checked.
			owner.sendSmsCode(code, phone, owner.randNum);
		}
	}
}
