/*
 * Captures the generic type ArrayList<HosptalBean> so Gson can turn the hospital screen's data
 * array into that list.
 */
package com.tormeno.android.ui;

import com.google.gson.reflect.TypeToken;
import com.tormeno.android.bean.HosptalBean;

import java.util.ArrayList;

class HospitalListTypeToken extends TypeToken<ArrayList<HosptalBean>> {
	final HospitalDataCallback hostCallback;

	HospitalListTypeToken(HospitalDataCallback hostCallback) {
		this.hostCallback = hostCallback;
	}

}
