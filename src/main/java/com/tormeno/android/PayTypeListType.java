package com.tormeno.android;

import com.tormeno.android.bean.PayTypeInfo;

import java.util.List;

class PayTypeListType extends com.a.a.c.a_2<List<PayTypeInfo>>{
	
	final PayCallback callback;
	
	PayTypeListType(PayCallback outerCallback) {
		
		this.callback = outerCallback;
	}

}
