package com.tormeno.android.ui.list;

import com.google.gson.reflect.TypeToken;
import com.tormeno.android.bean.BillBean;

import java.util.List;

/**
 * BillQueryCallback calls getType() on a new instance to get the bill list Type.
 */
class BillListToken extends TypeToken<List<BillBean>> {

	final BillQueryCallback callback;

	BillListToken(final BillQueryCallback callback) {
		super();
		this.callback = callback;
	}
}
