/*
 * Binds AreaRegion items to rows of the shared index layout, showing each region's name and a
 * checked or unchecked image based on its isCheck flag. Each recycled row keeps its looked-up
 * views in an AreaCheckHolder tag, and every bind hides the layout's section header and count
 * views, so this list shows no letter headers or totals.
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
import com.tormeno.android.bean.AreaRegion;

import java.util.List;

public class AreaCheckAdapter extends BaseAdapter {
	Context context;
	List<AreaRegion> regions;
	LayoutInflater inflater = null;
	
	public AreaCheckAdapter(Context context, List<AreaRegion> regions) {
		this.context = context;
		this.regions = regions;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return regions.size();
	}

	@Override
	public Object getItem(int position) {
		return regions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaCheckHolder holder = null;
		if (convertView == null) {
			holder = new AreaCheckHolder();
			// Inflating with a null parent skips the root's layout parameters; the ListView
			// applies its own when it adds the row.
			convertView = inflater.inflate(R.layout.adapter_list_index_layout, null);
			holder.head = (TextView) convertView.findViewById(R.id.adapter_list_index_tv_head);
			holder.body = (TextView) convertView.findViewById(R.id.adapter_list_index_tv_body);
			holder.count= (TextView) convertView.findViewById(R.id.count);
			holder.checkImage= (ImageView) convertView.findViewById(R.id.select_image);
			convertView.setTag(holder);
		} else {
			holder = (AreaCheckHolder) convertView.getTag();
		}

		holder.body.setText(regions.get(position).getRegion_name());
		// Both branches set the background, so a recycled row never keeps the previous region's
		// check image.
		if (regions.get(position).isCheck) {
			holder.checkImage.setBackgroundResource(R.drawable.btn_check);
		} else {
			holder.checkImage.setBackgroundResource(R.drawable.btn_uncheck);
		}
		// INVISIBLE keeps the count's space in the row, while GONE removes the header entirely.
		holder.count.setVisibility(View.INVISIBLE);
		holder.head.setVisibility(View.GONE);
		return convertView;
	}

	
}
