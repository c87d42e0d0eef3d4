/*
 * Cached views of one hospital row, filled at inflation and reused by HospitalAdapter.
 */
package com.tormeno.android.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.ui.widget.ColoredRatingBar;

class HospitalViewHolder{
	LinearLayout backView;
	TextView nameView;
	TextView gradeView;
	TextView addressView;
	
	ColoredRatingBar ratingBar;
	
}
