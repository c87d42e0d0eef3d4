/*
 * Opens the address screen for the tapped hospital, passing the page key and the chosen hospital,
 * and waits for a result under request code 1.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class HosptalItemClickListener implements OnItemClickListener {
	final HosptalSelectAcitivity activity;

	HosptalItemClickListener(HosptalSelectAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.setClass(activity, HospAddrActivity.class);
		intent.putExtra("key", activity.key);
		// List positions are one ahead of the filtered list, so position 1 picks index 0.
		intent.putExtra("hosptalBean", activity.filteredHospitals.get(position - 1));
		activity.startActivityForResult(intent, 1);
	}
}
