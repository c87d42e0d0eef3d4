/*
 * Gson TypeToken subclass that captures List<PayTypeInfo> so PayCallback can parse the pay-config
 * list.
 */
package com.tormeno.android;

import com.tormeno.android.bean.PayTypeInfo;

import java.util.List;

class PayTypeListType extends com.google.gson.reflect.TypeToken<List<PayTypeInfo>>{
	
	final PayCallback callback;
	
	PayTypeListType(PayCallback outerCallback) {
		
		this.callback = outerCallback;
	}

}
