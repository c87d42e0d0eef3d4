/*
 * List adapter with two modes over two data sets. Mode 0 shows hospitals with grade colour, stars
 * and address; any other mode shows regions with a count. getCount, getItem and getView all read
 * mode, so the list for the current mode must be set before the adapter is used. The setters do
 * not call notifyDataSetChanged.
 */
package com.tormeno.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.bean.AreaRegion;
import com.tormeno.android.bean.HosptalBean;
import com.tormeno.android.ui.widget.ColoredRatingBar;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends BaseAdapter {
	
	private LayoutInflater inflater=null;
	
	private Context context;
	private List<HosptalBean> hospitals;
	private ArrayList<AreaRegion> areas;
	
	/**
	 * 0 selects hospitals; every other value selects areas.
	 */
	private int mode;
		
	public AreaAdapter(Context context){
		this.context=context;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * set Mode
	 * @param mode 0 - 医保定点医院 1 - 常用医保区域
	 */
	public void setMode(int mode){
		this.mode=mode;
	}
	
	public void setAreas(ArrayList<AreaRegion> areas){
		this.areas=areas;
	}
	
	public void setHospitals(List<HosptalBean> hospitals){
		this.hospitals=hospitals;
	}
	
	@Override
	public int getCount() {
		int lastCnt = 0;
		if(mode == 0){
			lastCnt = hospitals.size();
		}else{
			lastCnt = areas.size();
		}
		return lastCnt;
	}
	
	@Override
	public Object getItem(int position) {
		Object obj = null;
		if(mode == 0){
			obj = hospitals.get(position);
		}else{
			obj = areas.get(position);
		}
		return obj;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = null;
		// The holder is filled only with the views of the layout inflated for the current mode, so
		// a recycled row binds correctly only if mode was the same when that row was inflated.
		if(convertView==null){
			
			AreaViewHolder holder=new AreaViewHolder();
			if(mode == 0){
				v = inflater.inflate(R.layout.hosp_item_view, null); 
				
				holder.backView=(LinearLayout)v.findViewById(R.id.back);
				holder.nameView = (TextView)v.findViewById(R.id.title1);
				holder.gradeView= (TextView)v.findViewById(R.id.title2);
				holder.ratingBar = (ColoredRatingBar)v.findViewById(R.id.star);
				holder.addressView = (TextView)v.findViewById(R.id.title3);
			}else{
				v = inflater.inflate(R.layout.hosp_area_item_view, null);
				holder.regionView = (TextView)v.findViewById(R.id.adapter_list_index_tv_body);
				holder.countView = (TextView)v.findViewById(R.id.count);
			}
			
			
			v.setTag(holder);
		}
		else{
			v = convertView;
		}
		
		
		AreaViewHolder holder=(AreaViewHolder)v.getTag();
		
		if(mode == 0){
			HosptalBean bean=(HosptalBean) getItem(position);
			
			// getGradeColor must return a colour resource id, because the value goes through
			// getColor for both the row background and the grade text.
			holder.backView.setBackgroundColor(context.getResources().getColor(bean.getGradeColor()));
			holder.nameView.setText(bean.getName());
			holder.gradeView.setText(bean.getGradeName());
			holder.ratingBar.setType(0);
			// The star count and the rating both equal the grade star, so every shown star is
			// filled; a grade of 3 draws three full stars.
			holder.ratingBar.setNumStars(bean.getGradeStar());
			holder.ratingBar.setRating(bean.getGradeStar());
			holder.gradeView.setTextColor(context.getResources().getColor(bean.getGradeColor()));
			holder.addressView.setText(bean.getAddress());
		}else{
			
			AreaRegion region=areas.get(position);
			holder.regionView.setText(region.getRegion_name());
			// The count text is the total followed by the jia string resource.
			holder.countView.setText(region.getTotal()+context.getString(R.string.jia));
		}
		
		return v;
	}
	
	
	
}
