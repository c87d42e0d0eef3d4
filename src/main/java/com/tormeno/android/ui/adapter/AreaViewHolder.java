/*
 * Cached row views for AreaAdapter; depending on the mode, either the first group or the region
 * pair is filled.
 */
package com.tormeno.android.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.ui.widget.ColoredRatingBar;

class AreaViewHolder{
	
	// 医保区域点
	LinearLayout backView;
	TextView nameView;
	TextView gradeView;
	TextView addressView;
	
	ColoredRatingBar ratingBar;
	
	
	// 常用区域点
	TextView regionView;
	TextView countView;
}
