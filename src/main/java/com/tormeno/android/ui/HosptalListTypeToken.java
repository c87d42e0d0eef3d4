/*
 * Captures the generic type List<HosptalBean> so Gson can read one page of the hospital selection
 * list.
 */
package com.tormeno.android.ui;

import com.google.gson.reflect.TypeToken;
import com.tormeno.android.bean.HosptalBean;

import java.util.List;

class HosptalListTypeToken extends TypeToken<List<HosptalBean>> {
	final HosptalSelectDataCallback hostCallback;

	HosptalListTypeToken(HosptalSelectDataCallback hostCallback) {
		this.hostCallback = hostCallback;
	}

}
