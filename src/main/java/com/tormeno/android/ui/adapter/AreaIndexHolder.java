/*
 * Caches the header, body and count views of one area index row.
 */
package com.tormeno.android.ui.adapter;

import android.widget.TextView;

class AreaIndexHolder {
	TextView head;
	TextView body;
	TextView count;
}
