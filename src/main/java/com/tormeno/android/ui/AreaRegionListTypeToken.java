/*
 * Captures the generic type List<AreaRegion> so Gson can turn a JSON array of area regions into
 * that list.
 */
package com.tormeno.android.ui;

import com.google.gson.reflect.TypeToken;
import com.tormeno.android.bean.AreaRegion;

import java.util.List;

class AreaRegionListTypeToken extends TypeToken<List<AreaRegion>> {
	final HospitalDataCallback hostCallback;
	
	AreaRegionListTypeToken (HospitalDataCallback hostCallback) {
		this.hostCallback = hostCallback;
	}
}
