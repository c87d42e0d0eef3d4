package com.tormeno.android.ui;

import com.tormeno.android.bean.OrderBean;

import java.util.List;

import com.a.a.c.a_2;

/**
 * Fixes List<OrderBean> as the type argument for parsing the order list.
 */
class OrderBeanListTypeToken extends
		a_2<List<OrderBean>> {

	final BankPayResponseHandler handler;

	OrderBeanListTypeToken(BankPayResponseHandler handler) {
		this.handler = handler;
	}

}
