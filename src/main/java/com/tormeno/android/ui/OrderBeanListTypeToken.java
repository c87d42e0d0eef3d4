/*
 * Gson TypeToken capturing List<OrderBean>, so BankPayResponseHandler can deserialize the order
 * list with its element type intact.
 */
package com.tormeno.android.ui;

import com.tormeno.android.bean.OrderBean;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class OrderBeanListTypeToken extends
		TypeToken<List<OrderBean>> {

	final BankPayResponseHandler handler;

	OrderBeanListTypeToken(BankPayResponseHandler handler) {
		this.handler = handler;
	}

}
