/*
 * Gson TypeToken subclass whose superclass captures List<OrderBean>, so getType() keeps the
 * element type when order arrays are deserialized.
 */
package com.tormeno.android.ui;

import com.google.gson.reflect.TypeToken;
import com.tormeno.android.bean.OrderBean;

import java.util.List;

class OrderListTypeToken extends TypeToken<List<OrderBean>> {
    final MysocialResponseCallback activity;

    OrderListTypeToken(MysocialResponseCallback mysocialresponsecallback) {
        super();
        this.activity = mysocialresponsecallback;
    }
}
