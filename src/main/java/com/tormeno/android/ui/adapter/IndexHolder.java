/*
 * Caches the header and body views of one index row.
 */
package com.tormeno.android.ui.adapter;

import android.widget.TextView;

class IndexHolder {
	TextView head;
	TextView body;
}
