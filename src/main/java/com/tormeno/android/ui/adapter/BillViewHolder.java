/*
 * Cached text views of one bill row, stored in the row's tag.
 */
package com.tormeno.android.ui.adapter;

import android.widget.TextView;

class BillViewHolder{
	TextView nameView;
	TextView priceView;
	TextView timeView;
	TextView stateView;
}
