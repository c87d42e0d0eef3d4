/*
 * Lists red envelopes. Each row shows fixed name and validity labels, the amount followed by the
 * yuan string, a status icon and a check icon for selection. The hideSelect flag is fixed at
 * construction and decides whether the check icon is shown.
 */
package com.tormeno.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.SecurityApp;
import com.tormeno.android.bean.RedEnvelopes;

import java.util.List;

public class RedEnvelopeAdapter extends BaseAdapter {
	private Context context;
	private List<RedEnvelopes> envelopes;
	private LayoutInflater inflater = null;
	/**
	 * When true, every row keeps its check icon INVISIBLE, holding its space.
	 */
	private boolean hideSelect;

	public RedEnvelopeAdapter(Context context, List<RedEnvelopes> envelopes, boolean hideSelect) {
		this.context = context;
		this.envelopes = envelopes;
		this.hideSelect = hideSelect;
		inflater = LayoutInflater.from(context);
	}

	public RedEnvelopes getEnvelope(int position) {
		return envelopes.get(position);
	}

	@Override
	public int getCount() {
		return envelopes.size();
	}

	@Override
	public Object getItem(int position) {
		return getEnvelope(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RedEnvelopeHolder holder = null;
		if (convertView == null) {
			holder = new RedEnvelopeHolder();
			convertView = inflater.inflate(R.layout.info_people_view, null);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.img1);
			holder.name = (TextView) convertView.findViewById(R.id.nameOfRed);
			holder.time = (TextView) convertView.findViewById(R.id.timeOfRed);
			holder.price = (TextView) convertView.findViewById(R.id.priceOfRed);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.isSelect);
			convertView.setTag(holder);
		} else {
			holder = (RedEnvelopeHolder) convertView.getTag();
		}
		// The name and time labels are the same resource strings for every envelope, read through
		// the application context.
		holder.name.setText(SecurityApp.getAppContext().getString(R.string.carsh_redPackage));
		holder.time.setText(SecurityApp.getAppContext().getString(R.string.Valid_until));
		holder.price.setText(getEnvelope(position).getMoney() + SecurityApp.getAppContext().getString(R.string.yuan));
		// Set on both paths, so a recycled row drops the previous envelope's selection image.
		if (getEnvelope(position).isSelect()) {
			holder.selectIcon.setImageResource(R.drawable.btn_check);
		} else {
			holder.selectIcon.setImageResource(R.drawable.btn_uncheck);
		}

		// Status 1 gets the red packet icon, and any other status gets the grey one.
		if (1 == getEnvelope(position).getStatus()) {
			holder.statusIcon.setImageResource(R.drawable.red_packet);
		} else {
			holder.statusIcon.setImageResource(R.drawable.grey_packet);
			holder.selectIcon.setVisibility(View.GONE);
		}
		// INVISIBLE hides the icon but keeps its space in the row.
		if (hideSelect) {
			holder.selectIcon.setVisibility(View.INVISIBLE);
		} else {
			holder.selectIcon.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
