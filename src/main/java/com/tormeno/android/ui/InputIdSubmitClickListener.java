/*
 * Submits the ID screen. In front-side mode it validates the two typed ID parts and checks the
 * joined number; otherwise it uploads the captured image.
 */
package com.tormeno.android.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.util.StringUtils;

class InputIdSubmitClickListener implements OnClickListener {
	final InputIdActivity activity;

	InputIdSubmitClickListener(InputIdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.type == activity.frontRequestId) {
			String id1 = activity.idNo1Input.getText().toString();
			String id2 = activity.idNo2Input.getText().toString();
			if (TextUtils.isEmpty(id1) || TextUtils.isEmpty(id2)) {
				activity.showToast(activity.getString(R.string.idNo_not_null));
				return;
			}
			// The two parts are validated as one joined number. A non-empty result is error text
			// and is shown to the user; only an empty result lets the number be stored and
			// checked.
			String idNoError = StringUtils.checkIdNo(id1 + id2);
			if (!TextUtils.isEmpty(idNoError)) {
				Toast.makeText(activity, idNoError, Toast.LENGTH_LONG).show();
				return;
			}
			activity.idNo = id1 + id2;
			activity.checkIdNo(activity.idNo);
		} else {
			activity.uploadImage();
		}
	}

}
