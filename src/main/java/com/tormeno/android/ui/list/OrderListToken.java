package com.tormeno.android.ui.list;

import com.google.gson.reflect.TypeToken;
import com.tormeno.android.bean.OrderBean;

import java.util.List;

/**
 * OrdersCallback calls getType() on a new instance to get the order list Type.
 */
class OrderListToken extends TypeToken<List<OrderBean>> {

	final OrdersCallback callback;

	OrderListToken(final OrdersCallback callback) {
		super();
		this.callback = callback;
	}
}
