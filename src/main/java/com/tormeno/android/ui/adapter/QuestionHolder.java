/*
 * Caches the title, url and arrow views of one question row.
 */
package com.tormeno.android.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class QuestionHolder {
	TextView title;
	TextView url;
	ImageView arrow;
}
