/*
 * Holds a guide page's image and start button so that recycled pages skip the view lookup.
 */
package com.tormeno.android.ui;

import android.widget.Button;
import android.widget.ImageView;

class GuidePageViewHolder {
	final GuidePageActivity activity;
	ImageView image;
	Button button;
	
	GuidePageViewHolder(GuidePageActivity activity) {
	   this.activity=activity;
	}
	

}
