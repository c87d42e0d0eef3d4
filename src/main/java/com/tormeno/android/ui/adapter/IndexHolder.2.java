package com.tormeno.android.ui.adapter;

import android.widget.TextView;

/**
 * Caches a row's header and body views.
 */
class IndexHolder{
		TextView head;
		TextView body;
}
