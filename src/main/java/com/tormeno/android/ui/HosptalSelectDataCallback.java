/*
 * Handles paged responses for the hospital selection screen. Both outcomes first stop the list's
 * loading indicator and close the progress dialog. A success for request 0 reads the pager and
 * that page's hospitals. It then restarts the full list on page 1 or lower, appends the page, and
 * pushes the page into the filtered list shown by the adapter. Failures show a toast and may
 * broadcast, depending on the status.
 */
package com.tormeno.android.ui;

import android.content.Intent;

import com.google.gson.Gson;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.HosptalBean;
import com.tormeno.android.bean.Pager;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class HosptalSelectDataCallback implements ResultCallback {
	final HosptalSelectAcitivity activity;

	HosptalSelectDataCallback(HosptalSelectAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public <T> void onSuccess(int requestId, ApiResult<T> result) {
		activity.dismissProgressDialog();
		activity.listView.stopLoading();
		// Other request ids are ignored once the loading state has been cleared.
		if (requestId == 0) {
			JSONObject jsonObj = result.getJson();
			try {
				Gson gson = new Gson();
				String pagerJson = jsonObj.getJSONObject("data").getString("pager");
				activity.pager = gson.fromJson(pagerJson, Pager.class);

				String json = jsonObj.getJSONObject("data").getString("list");
				Type type = new HosptalListTypeToken(this).getType();
				ArrayList<HosptalBean> pageHospitals = gson.fromJson(json, type);

				// Page numbers 0 and 1 both start a fresh list; page 2 appends to what the earlier
				// pages loaded.
				if (activity.pager.getPageNumber() <= 1) {
					activity.hospitals.clear();
				}
				activity.hospitals.addAll(pageHospitals);

				if (activity.hospitals != null) {
					// The new page is appended to the filtered list directly, without the search
					// text being applied again.
					activity.filteredHospitals.addAll(pageHospitals);
					activity.hospitalAdapter.setHospitals(activity.filteredHospitals);
				}
				if (activity.hospitalAdapter != null) {
					activity.hospitalAdapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public <T> void onFailure(int requestId, ApiResult<T> result) {
		activity.listView.stopLoading();
		activity.dismissProgressDialog();
		if (result.getStatus() == 4002) {
			activity.showToast(activity.getString(R.string.token_error));
			activity.sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
		} else {
			activity.showToast(result.getMessage());
			if (result.getStatus() < -9990) {
				activity.sendBroadcast(new Intent("com.tormeno.android.activity.ERROR"));
			}
		}
	}

}
