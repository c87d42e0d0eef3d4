/*
 * Caches the status icon, check icon and three labels of one envelope row.
 */
package com.tormeno.android.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RedEnvelopeHolder {
	ImageView statusIcon;
	ImageView selectIcon;
	TextView name;
	TextView time;
	TextView price;
}
