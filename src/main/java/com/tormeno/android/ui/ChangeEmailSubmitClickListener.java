/*
 * Checks ChangeEmailActivity's form before calling checkSmsCode. The phone must be non-empty and
 * pass StringUtils.isValidPhone, and then the SMS code field must be non-empty. Each failing check
 * shows its own long toast and returns, so only the first problem is reported.
 */
package com.tormeno.android.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.util.StringUtils;

class ChangeEmailSubmitClickListener implements View.OnClickListener {

	final ChangeEmailActivity activity;

	ChangeEmailSubmitClickListener(ChangeEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(activity, activity.getString(R.string.please_input_phone),
					Toast.LENGTH_LONG).show();
			return;
		} else if (!StringUtils.isValidPhone(phone)) {
			Toast.makeText(activity, R.string.regist_phone_error,
					Toast.LENGTH_LONG).show();
			return;
		}
		// The code is read only after the phone passes; an invalid phone with an empty code shows
		// just the phone error.
		String smsCode = activity.codeEdit.getText().toString();
		if (TextUtils.isEmpty(smsCode)) {
			Toast.makeText(activity, activity.getString(R.string.please_input_code),
					Toast.LENGTH_LONG).show();
			return;
		}
		// The code's content is not checked here, so any non-empty text is forwarded.
		activity.checkSmsCode(phone, smsCode);
	}

}
