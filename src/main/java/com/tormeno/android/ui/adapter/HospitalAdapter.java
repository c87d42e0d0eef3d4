/*
 * Adapter for a hospital list that binds each HosptalBean to a row showing the name, grade text, a
 * grade-coloured background, a star bar and an address. Views are inflated once per row and
 * reached later through a HospitalViewHolder kept in the view tag. setHospitals swaps the backing
 * list without calling notifyDataSetChanged, so callers refresh the list themselves.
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
import com.tormeno.android.bean.HosptalBean;
import com.tormeno.android.ui.widget.ColoredRatingBar;

import java.util.List;

 public class HospitalAdapter extends BaseAdapter{
		
		
		LayoutInflater inflater=null;
		
		Context context;
		
		List<HosptalBean> hospitals;
		
		int type=0;
		
		public HospitalAdapter(Context context,List<HosptalBean> hospitals){
			this.context=context;
			this.hospitals=hospitals;
			
			inflater = LayoutInflater.from(context);
		}
		
		public HosptalBean getHospital(int position){
			return hospitals.get(position);
		}
		
		public void setHospitals(List<HosptalBean> hospitals){
			this.hospitals=hospitals;
		}
		
		@Override
		public int getCount() {
			return hospitals.size();
		}
		
		@Override
		public Object getItem(int position) {
			return getHospital(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A null convertView means there is no row to recycle, so the layout is inflated and
			// its views are looked up once, then reused through the tag.
			if(convertView==null){
				
				HospitalViewHolder holder=new HospitalViewHolder();
				
				convertView = inflater.inflate(R.layout.hosp_item_view, null); 
				
				holder.backView=(LinearLayout)convertView.findViewById(R.id.back);
				holder.nameView = (TextView)convertView.findViewById(R.id.title1);
				holder.gradeView= (TextView)convertView.findViewById(R.id.title2);
				holder.ratingBar = (ColoredRatingBar)convertView.findViewById(R.id.star);
				holder.addressView = (TextView)convertView.findViewById(R.id.title3);
				
				convertView.setTag(holder);
			}
			
			HospitalViewHolder holder=(HospitalViewHolder)convertView.getTag();
			
			// The bean is fetched by position from the current list, so position must be below
			// getCount.
			HosptalBean bean=getHospital(position);
			
			holder.backView.setBackgroundColor(context.getResources().getColor(bean.getGradeColor()));
			holder.nameView.setText(bean.getName());
			holder.gradeView.setText(bean.getGradeName());
			holder.ratingBar.setType(0);
			// Setting both the star count and the rating to the grade star fills every star; a
			// grade of 2 draws two full stars.
			holder.ratingBar.setNumStars(bean.getGradeStar());
			holder.ratingBar.setRating(bean.getGradeStar());
			holder.gradeView.setTextColor(context.getResources().getColor(bean.getGradeColor()));
			holder.addressView.setText(bean.getAddress());
			
			return convertView;
		}
		
		
		
	}
