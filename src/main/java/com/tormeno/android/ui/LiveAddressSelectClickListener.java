/*
 * Opens the origin address picker for the live address field, titled with the address-select
 * string. It waits for the picker's result under the activity's addressSelectRequest code.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.tormeno.android.R;
import com.tormeno.android.ui.list.OriginAddrActivity;

class LiveAddressSelectClickListener implements OnClickListener {
	final LiveChangeActivity activity;

	LiveAddressSelectClickListener(LiveChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The liveAddress key is the same key that LiveChangeDataCallback reads and returns.
		intent.putExtra("key", "liveAddress");
		intent.putExtra("name", activity.getString(R.string.address_select));
		intent.setClass(activity, OriginAddrActivity.class);
		activity.startActivityForResult(intent, activity.addressSelectRequest);
	}

}
