/*
 * Checks the phone number typed into ChangeEmailActivity before asking it to send an SMS code. An
 * empty field, or a number rejected by StringUtils.isValidPhone, shows a long toast. Only a number
 * that passes both checks reaches sendSmsCode.
 */
package com.tormeno.android.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.util.StringUtils;

class ChangeEmailPhoneClickListener implements View.OnClickListener {

	final ChangeEmailActivity activity;

	ChangeEmailPhoneClickListener(ChangeEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.phoneEdit.getText().toString();
		// TextUtils.isEmpty is true for both null and zero-length text, so the validity check only
		// sees non-empty input.
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(activity, activity.getString(R.string.please_input_phone),
					Toast.LENGTH_LONG).show();
		} else if (!StringUtils.isValidPhone(phone)) {
			Toast.makeText(activity, R.string.regist_phone_error,
					Toast.LENGTH_LONG).show();
		} else {
			activity.sendSmsCode(phone);
		}

	}

}
