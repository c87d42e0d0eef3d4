/*
 * Saves the origin and address typed in OriginAddrActivity into its regionBean. It then returns
 * RESULT_OK with typeKey under "key" and the bean under "value".
 */
package com.tormeno.android.ui.list;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormeno.android.R;

class OriginAddrSaveListener implements View.OnClickListener {

	final OriginAddrActivity activity;

	OriginAddrSaveListener(final OriginAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.hideKeyboard();
		// Without a regionBean, the click only hides the keyboard.
		if (activity.regionBean != null) {
			String addr = activity.addrEdit.getText().toString();
			String origin = activity.originEdit.getText().toString();
			if (TextUtils.isEmpty(origin)) {
				Toast.makeText(activity, R.string.reg_error, Toast.LENGTH_LONG)
						.show();
				return;
			}
			// The origin is stored before the address is checked, so an empty address still leaves
			// the new origin on the bean.
			activity.regionBean.setOriginAddr(origin);
			if (TextUtils.isEmpty(addr)) {
				Toast.makeText(activity, R.string.addr_error, Toast.LENGTH_LONG)
						.show();
				return;
			}
			activity.regionBean.setAddr(addr);
			if (addr != null) {
				activity.regionBean.setAddr(addr);
				Intent intent = new Intent();
				intent.putExtra("key", activity.typeKey);
				intent.putExtra("value", activity.regionBean);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		}
	}
}
