/*
 * Rebuilds the visible hospital list from the full list, keeping only the names that contain the
 * search text, and then refreshes the adapter.
 */
package com.tormeno.android.ui;

import android.text.TextUtils;

class SearchFilterTask implements Runnable {
	final HosptalSelectAcitivity activity;

	SearchFilterTask(HosptalSelectAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String query = activity.searchInput.getText().toString();
		boolean noQuery = TextUtils.isEmpty(query);
		activity.filteredHospitals.clear();
		
		for (int i = 0; i < activity.hospitals.size(); i++) {
			String name = activity.hospitals.get(i).getName();
			// Matching is a case-sensitive substring test, and an empty query keeps every
			// hospital.
			if (noQuery || name.contains(query)) {
				activity.filteredHospitals.add(activity.hospitals.get(i));
			}
		}
		activity.hospitalAdapter.notifyDataSetChanged();
	}
}
