/*
 * Handles responses for the hospital screen's two requests, matched by request id. The hospital
 * list request fills activity.hospitals, and the region request fills activity.regions; either one
 * may rebind the list adapter in the activity's current region level. Failures close the progress
 * dialog and are split by status. An expired token exits, status 400 shows the hospitals already
 * held and stops further paging, and other errors show the server message.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class HospitalDataCallback implements ResultCallback {
	final HospitalActivity activity;

	HospitalDataCallback(HospitalActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public <T> void onSuccess(int requestId, ApiResult<T> result) {
		activity.dismissProgressDialog();
		JSONObject jsonObj = result.getJson();
		try {
			if (requestId == activity.hospitalListRequest) {
				String json = jsonObj.getString("data");
				// An empty data string leaves the previously loaded hospitals untouched.
				if (!TextUtils.isEmpty(json)) {
					Gson gson = new Gson();
					Type type = new HospitalListTypeToken(this).getType();
					activity.hospitals = gson.fromJson(json, type);
					if (activity.regionLevel == 0) { // the area tab keeps its list; the hospital tab shows these when picked
						activity.adapter.setMode(activity.regionLevel);
						activity.adapter.setHospitals(activity.hospitals);
						activity.listView.setAdapter(activity.adapter);
					}
				}
			} else if (requestId == activity.pendingLevel) {
				String json = jsonObj.getString("data");
				Gson gson = new Gson();
				Type type = new AreaRegionListTypeToken(this).getType();
				activity.regions = gson.fromJson(json, type);
				activity.adapter.setMode(activity.regionLevel);
				activity.adapter.setAreas(activity.regions);
				activity.listView.setAdapter(activity.adapter);
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public <T> void onFailure(int requestId, ApiResult<T> result) {
		activity.dismissProgressDialog();
		if (result.getStatus() == 4002) {
			activity.showToast(activity.getString(R.string.token_error));
			activity.sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
		} else if (result.getStatus() == 400) {
			activity.adapter.setMode(activity.regionLevel);
			activity.adapter.setHospitals(activity.hospitals);
			activity.listView.setAdapter(activity.adapter);
			activity.listView.setPullLoadEnable(false);
		} else {
			activity.showToast(result.getMessage());
			// Statuses below -9990, such as -9991, also broadcast the ERROR action; -9990 itself
			// only shows the toast.
			if (result.getStatus() < -9990) {
				activity.sendBroadcast(new Intent("com.tormeno.android.activity.ERROR"));
			}
		}
	}

}
