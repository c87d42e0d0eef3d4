/*
 * Adapter for the bill list. Each row shows a fixed bill title, the paid amount with a currency
 * suffix, the creation year and month, and a paid or unpaid state. Rows are recycled through a
 * BillViewHolder kept in the view tag. Every bind attaches a fresh BillItemClickListener, so a tap
 * opens the detail screen for that row's bill.
 */
package com.tormeno.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.SecurityApp;
import com.tormeno.android.bean.BillBean;
import com.tormeno.util.StringUtils;

import java.util.List;

public class BillAdapter extends BaseAdapter{
	
	Context context;
	/**
	 * Read by getCount and getBill on every call; setBills replaces it without notifying the list.
	 */
	List<BillBean> bills;
	
	LayoutInflater inflater=null;
	
	public BillAdapter(Context context,List<BillBean> bills){
		this.context=context;
		this.bills=bills;
		
		inflater = LayoutInflater.from(context);
	}
	
	public BillBean getBill(int position){
		return bills.get(position);
	}
	
	public void setBills(List<BillBean> bills){
		this.bills=bills;
	}
	
	@Override
	public int getCount() {
		return bills.size();
	}

	@Override
	public Object getItem(int position) {
		return getBill(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView==null){
			
			BillViewHolder holder=new BillViewHolder();
			
			convertView = inflater.inflate(R.layout.bill_query_layout, null); 
			
			holder.nameView=(TextView)convertView.findViewById(R.id.name);
			holder.priceView = (TextView)convertView.findViewById(R.id.price);
			holder.timeView= (TextView)convertView.findViewById(R.id.time);
			holder.stateView = (TextView)convertView.findViewById(R.id.state);
			convertView.setTag(holder);
		}
		
		BillViewHolder holder=(BillViewHolder)convertView.getTag();
        
        holder.nameView.setText(SecurityApp.getAppContext().getString(R.string.SocialSecurityBill));
        // The amount text is getActualPaymentAmount followed by the yuan string; its colour is set
        // in the status branch below.
        holder.priceView.setText(getBill(position).getActualPaymentAmount()+context.getString(R.string.yuan));
        holder.timeView.setText(StringUtils.formatYearMonth(getBill(position).getCreateTime()));
        
        // A new listener on each bind keeps a recycled row tied to its current position, not the
        // position it was first shown for.
        BillItemClickListener listener = new BillItemClickListener(this, position);
        convertView.setOnClickListener(listener);
        
        // "1".equals also handles a null status, which falls to the paid branch along with every
        // other value.
        if("1".equals(getBill(position).getStatus())){//未缴费
        	holder.stateView.setText(SecurityApp.getAppContext().getString(R.string.unpay));
        	holder.priceView.setTextColor(SecurityApp.getAppContext().getResources().getColor(R.color.red));
        	
        }else{//已缴费
        	holder.stateView.setText(SecurityApp.getAppContext().getString(R.string.payok));
        	holder.priceView.setTextColor(SecurityApp.getAppContext().getResources().getColor(R.color.btn_green_pressed));
        }
        
        return convertView;
	}
	
}
