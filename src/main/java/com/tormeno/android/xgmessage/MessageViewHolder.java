/*
 * Groups the title, content and time TextView references together with the MessageMainActivity it
 * was created for.
 */
package com.tormeno.android.xgmessage;

import android.widget.TextView;

class MessageViewHolder {

    TextView titleView;
    TextView contentView;
    TextView timeView;
    final MessageMainActivity activity;

    MessageViewHolder(MessageMainActivity activity) {
        this.activity = activity;
    }
}
