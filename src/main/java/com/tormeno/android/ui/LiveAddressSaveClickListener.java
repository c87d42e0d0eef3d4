/*
 * Saves the typed live address. An empty field shows the address-required toast and stops;
 * otherwise the text is passed to updateLiveAddress.
 */
package com.tormeno.android.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.tormeno.android.R;

class LiveAddressSaveClickListener implements OnClickListener {
	final LiveChangeActivity activity;

	LiveAddressSaveClickListener(LiveChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.addressText.getText().toString();
		// Only emptiness is checked, so text made only of spaces is sent as it is.
		if (TextUtils.isEmpty(content)) {
			activity.showToast(activity.getString(R.string.address_not_null));
			return;
		} else {
			activity.updateLiveAddress(content);
		}

	}
}
