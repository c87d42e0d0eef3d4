/*
 * Caches the five views of one order row, stored as the row's tag.
 */
package com.tormeno.android.ui.adapter;

import android.widget.TextView;

class OrderHolder {
	TextView createTime;
	TextView name;
	TextView timeArea;
	TextView price;
	TextView seeDetails;
}
