/*
 * Binds the activity's message list to the rows of the list view, reusing inflated rows through a
 * view holder kept in each row's tag. Each row shows the title and content, greyed out once the
 * message is viewed, and a shortened time taken from the send time or else from the formatted
 * create time. The adapter keeps the list reference it was given, so changes the activity makes
 * show on the next redraw.
 */
package com.tormeno.android.xgmessage;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.bean.MessageInfo;
import com.tormeno.util.StringUtils;

import java.util.List;

class MessageInfoAdapter extends BaseAdapter {
	final MessageMainActivity activity;
	private Activity context;
	private List<MessageInfo> messages;
	private LayoutInflater inflater;

	public MessageInfoAdapter(MessageMainActivity activity, Activity context, List messages) {
		this.activity = activity;
		this.context = context;
		this.messages = messages;
		inflater = LayoutInflater.from(this.context);
	}

	public List<MessageInfo> getMessages() {
		return messages;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty instead of failing.
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages == null ? null : messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so they shift when a message above is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageInfo mi = messages.get(position);
		MessageViewHolder msgViewHolder = null;
		// Only a fresh row is inflated and has its three text views looked up; a recycled row gets
		// its holder back from the tag set here.
		if (convertView == null) {
			msgViewHolder = new MessageViewHolder(activity);
			convertView = inflater.inflate(R.layout.item_push, null);
			msgViewHolder.contentView = (TextView) convertView.findViewById(R.id.push_content);
			msgViewHolder.timeView = (TextView) convertView.findViewById(R.id.push_time);
			msgViewHolder.titleView = (TextView) convertView.findViewById(R.id.push_title);
			convertView.setTag(msgViewHolder);
		}
		else {
			msgViewHolder = (MessageViewHolder) convertView.getTag();
		}
		Log.d("msgInfoList", "adapter  :" + position + "--" + mi.getId());
		msgViewHolder.titleView.setText(mi.getTitle());
		msgViewHolder.contentView.setText(mi.getContent());
		// Viewed value 0 means unread and gets a dark title; any other value greys both lines.
		if (mi.getViewed() == 0) {
			msgViewHolder.titleView.setTextColor(activity.getResources()
					.getColor(R.color.black_color));
			msgViewHolder.contentView.setTextColor(activity.getResources()
					.getColor(R.color.grey_xgmsg_content));
		} else {
			msgViewHolder.titleView.setTextColor(activity.getResources()
					.getColor(R.color.grey_xgmsg_content));
			msgViewHolder.contentView.setTextColor(activity.getResources()
					.getColor(R.color.grey_xgmsg_time));
		}
		// format created date
		String createdDate ="";
		if (TextUtils.isEmpty(mi.getSendTime())) {


			createdDate = StringUtils.formatDashDateTime(mi.getCreateTime());
			// Characters 5 to 15 of the formatted create time are kept; anything shorter than 16
			// characters shows a fixed fallback text instead.
			if (createdDate.length() > 15) {
				msgViewHolder.timeView.setText(createdDate.substring(5, 16));
			} else {
				msgViewHolder.timeView.setText("未知");
			}
		} else {
			createdDate = mi.getSendTime();
			// A 19-character send time loses its first five and last three characters, so a value
			// shaped like yyyy-MM-dd HH:mm:ss becomes MM-dd HH:mm; any other length is shown
			// unchanged.
			if (createdDate.length() == 19) {
				msgViewHolder.timeView.setText(createdDate.substring(5,
						createdDate.length() - 3));
			} else {
				msgViewHolder.timeView.setText(createdDate);
			}
		}
		return convertView;
	}
}
