/*
 * Turns each SDK message into one text row, aligned by its direction.
 */
package com.tormeno.android.helpdesk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.tormeno.android.helpdesk.util.CommonUtils;

import java.util.List;

/**
 * 会话消息列表：发出的消息靠右，收到的靠左
 */
class ChatMessageAdapter extends ArrayAdapter<EMMessage> {

	ChatMessageAdapter(Context context, List<EMMessage> messages) {
		super(context, android.R.layout.simple_list_item_1, messages);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because simple_list_item_1 is a single TextView; a different row layout
		// would need another lookup.
		TextView view = (TextView) super.getView(position, convertView, parent);
		EMMessage message = getItem(position);
		// Overwrites the text that ArrayAdapter set from toString with the readable message text.
		view.setText(CommonUtils.getMessageText(message, getContext()));
		view.setGravity(message.direct == EMMessage.Direct.SEND ? Gravity.RIGHT : Gravity.LEFT);
		return view;
	}
}
