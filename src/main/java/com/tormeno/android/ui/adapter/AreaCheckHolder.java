/*
 * Caches the four views of one area check row, stored as the row's tag.
 */
package com.tormeno.android.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AreaCheckHolder {
	TextView head;
	TextView body;
	TextView count;
	ImageView checkImage;
}
