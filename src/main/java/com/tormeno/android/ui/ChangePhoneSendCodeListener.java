/*
 * Checks the new phone number before asking ChangePhoneActivity to send a verification code, and
 * shows a long toast instead when the field is empty or fails StringUtils.isValidPhone.
 */
package com.tormeno.android.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.util.StringUtils;

class ChangePhoneSendCodeListener implements View.OnClickListener {

	final ChangePhoneActivity activity;

	ChangePhoneSendCodeListener(ChangePhoneActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phoneStr = activity.newPhoneEdit.getText().toString();
		// Emptiness is checked first, so the format check only ever sees non-empty text.
		if (TextUtils.isEmpty(phoneStr)) {
			Toast.makeText(activity, activity.getString(R.string.please_input_phone),
					Toast.LENGTH_LONG).show();
		} else if (!StringUtils.isValidPhone(phoneStr)) {
			Toast.makeText(activity, R.string.regist_phone_error,
					Toast.LENGTH_LONG).show();
		} else {
			activity.sendCode(phoneStr);
		}
	}
}
