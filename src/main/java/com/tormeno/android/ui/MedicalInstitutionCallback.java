/*
 * Handles MedicalInstitutionPostActivity's three requests. A submit reply closes the screen. The
 * init reply restores saved hospitals into slots medicalInstitution1 to 3, and the address reply
 * fills the same slots from a hospital list. An init reply with no data falls back to
 * activity.loadByAddress. On failure, status 400 opens the live-age dialog instead of showing a
 * toast.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.HosptalBean;
import com.tormeno.android.bean.PersonInfoKey;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class MedicalInstitutionCallback implements ResultCallback {
	
	final MedicalInstitutionPostActivity activity;
	
	MedicalInstitutionCallback(MedicalInstitutionPostActivity activity){
		this.activity = activity;
	}

	@Override
	public <T> void onSuccess(int requestType, ApiResult<T> result) {
		activity.dismissProgressDialog();
		JSONObject json = result.getJson();
		try {
			if (requestType == activity.submitRequest) {
				// Only a body code of "200" shows the message and finishes; any other code leaves
				// the screen open with nothing shown.
				if (json.getString("code").equals("200")) {
					activity.showToast(json.getString("message"));
					activity.finish();
				}
			} else if (requestType == activity.initRequest) {
				String addHospitalData = json.getString("data");
				// Stripping braces makes an empty object count as no data: "{}" becomes "" and
				// triggers the address-based load.
				if(TextUtils.isEmpty(addHospitalData.replace("{", "").replace("}", ""))){
					activity.loadByAddress();// 无返回数据时按地址加载医院
				} else {
					// Each key names a hospital id field, and key + "Name" names its name field;
					// the order of the keys decides the slot.
					String[] keys = PersonInfoKey.getStepList(2);
					for (int i = 0; i < keys.length; i++) {
						String id = new JSONObject(addHospitalData).getString(keys[i]);// 医院id
						String name = new JSONObject(addHospitalData).getString(keys[i] + "Name");// 医院名称
						HosptalBean hosptalBean = new HosptalBean();
						hosptalBean.setId(id);
						hosptalBean.setName(name);
						if (i == 0) {
							activity.saveAndRefresh("medicalInstitution1", hosptalBean);
						} else if (i == 1) {
							activity.saveAndRefresh("medicalInstitution2", hosptalBean);
						} else {
							activity.saveAndRefresh("medicalInstitution3", hosptalBean);
						}
					}
				}
			} else if (requestType == activity.addressRequest) {
				String data = json.getString("data");
				if(!TextUtils.isEmpty(data)){
					Gson gson = new Gson();
					List<HosptalBean> list = new ArrayList<HosptalBean>();
					// The token keeps the HosptalBean element type, so Gson builds HosptalBean
					// objects rather than generic maps.
					Type type = new HospitalListTypeToken2(this).getType();
					list = gson.fromJson(data, type);
					// Fills up to three slots in list order, each cached and then refreshed.
					for(int i=0;i<3&&i<list.size();i++){
						if(i == 0){
							activity.putValue("medicalInstitution1",list.get(i));// 缓存第一条医院
							activity.refreshItem("medicalInstitution1",list.get(i));
						}else if(i == 1){
							activity.putValue("medicalInstitution2",list.get(i));// 第二条
							activity.refreshItem("medicalInstitution2",list.get(i));
						}else{
							activity.putValue("medicalInstitution3",list.get(i));// 第三条
							activity.refreshItem("medicalInstitution3",list.get(i));
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public <T> void onFailure(int requestType, ApiResult<T> result) {
		activity.dismissProgressDialog();
		Log.e("tag", result.getMessage());
		if (result.getStatus() == 4002) {
			activity.showToast(activity.getString(R.string.token_error));
			activity.sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
		} else if(result.getStatus() == 400){
			// Status 400 is handled by the dialog alone, with no toast.
			activity.showLiveAgeDialog();
		}else {
			// The toast is shown before the ERROR broadcast for statuses below -9990.
			activity.showToast(result.getMessage());
			if (result.getStatus() < -9990) {
				activity.sendBroadcast(new Intent("com.tormeno.android.activity.ERROR"));
			}
		}
	}

}
