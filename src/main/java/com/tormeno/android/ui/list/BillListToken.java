package com.tormeno.android.ui.list;

import com.a.a.c.a_2;
import com.tormeno.android.bean.BillBean;

import java.util.List;

/**
 * BillQueryCallback calls b() on a new instance to get the bill list Type.
 */
class BillListToken extends a_2<List<BillBean>> {

	final BillQueryCallback callback;

	BillListToken(final BillQueryCallback callback) {
		super();
		this.callback = callback;
	}
}
