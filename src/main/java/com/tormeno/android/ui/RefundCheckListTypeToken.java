/*
 * Captures the generic type List of RefundCheck so Gson can turn a JSON array into that list.
 */
package com.tormeno.android.ui;

import com.tormeno.android.bean.RefundCheck;

import java.util.List;

class RefundCheckListTypeToken extends com.google.gson.reflect.TypeToken<List<RefundCheck>> {
    final RefundReviewCallback owner;

    RefundCheckListTypeToken(RefundReviewCallback owner) {
        this.owner=owner;
    }
}
