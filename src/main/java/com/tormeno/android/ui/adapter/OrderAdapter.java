/*
 * Lists orders. Each row shows the creation date, the insured name, the covered months, the paid
 * amount and a status button whose text and style depend on the order's type and progress. Rows
 * reuse their views through an OrderHolder tag, and each bind attaches a new OrderClickListener
 * that opens the refund or order details screen. The editable flag and the type string are plain
 * state that the listener sets or reads, and it forwards the type string to the screen it opens.
 */
package com.tormeno.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.SecurityApp;
import com.tormeno.android.bean.OrderBean;
import com.tormeno.util.StringUtils;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
	Context context;
	private List<OrderBean> orders;
	/**
	 * OrderClickListener sets this to true on each status button click.
	 */
	private boolean editable = false;
	private LayoutInflater inflater = null;
	/**
	 * Sent as the "type" extra by OrderClickListener; it stays null until setType is called.
	 */
	String type;

	public OrderAdapter(Context context, List<OrderBean> orders) {
		this.context = context;
		this.orders = orders;
		inflater = LayoutInflater.from(context);
	}

	public OrderBean getOrder(int position) {
		return orders.get(position);
	}
	
	public void setType(String type){
		this.type = type;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isEditable() {
		return editable;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderHolder holder = null;
		OrderBean order = this.getOrder(position);
		if (convertView == null) {
			holder = new OrderHolder();
			convertView = inflater.inflate(R.layout.unfilled_orders_view, null);
			holder.createTime = (TextView) convertView.findViewById(R.id.createTime);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.timeArea = (TextView) convertView.findViewById(R.id.timearea);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.seeDetails = (TextView) convertView.findViewById(R.id.see_detils);
			convertView.setTag(holder);
		} else {
			holder = (OrderHolder) convertView.getTag();
		}
		//按订单类型设置状态文字和样式
		if(order.getOrderType() == 5){
			holder.seeDetails.setText(R.string.order_status5);
			holder.seeDetails.setTextColor(Color.WHITE);
			holder.seeDetails.setBackgroundResource(R.drawable.corner_button_grey_bg);
		}else if(order.getOrderType() == 12){
			holder.seeDetails.setText(R.string.order_status12);
			holder.seeDetails.setTextColor(context.getResources().getColor(R.color.black_color));
			holder.seeDetails.setBackgroundResource(R.drawable.setbar_bg_gery);
		}else if(order.getOrderType() == 13){
			holder.seeDetails.setText(R.string.order_status13);
			holder.seeDetails.setTextColor(context.getResources().getColor(R.color.black_color));
			holder.seeDetails.setBackgroundResource(R.drawable.setbar_bg_gery);
		}else if(order.getOrderType() == 26 || order.getOrderType() == 25|| order.getOrderType() == 24){
			holder.seeDetails.setText(R.string.order_status24);
			holder.seeDetails.setTextColor(Color.WHITE);
			holder.seeDetails.setBackgroundResource(R.drawable.corner_button_grey_bg);
		}else if(order.getOrderType() == 27){
			holder.seeDetails.setText(R.string.order_status27);
			holder.seeDetails.setTextColor(Color.WHITE);
			holder.seeDetails.setBackgroundResource(R.drawable.corner_button_red_bg);
		}else if(order.getOrderType() == 28){
			holder.seeDetails.setText(R.string.order_status28);
			holder.seeDetails.setTextColor(Color.WHITE);
			holder.seeDetails.setBackgroundResource(R.drawable.corner_button_blue_bg);
		}else if(order.getOrderType() == 21 || order.getOrderType() == 22){
			holder.seeDetails.setText(R.string.order_status22);
			holder.seeDetails.setTextColor(Color.WHITE);
			holder.seeDetails.setBackgroundResource(R.drawable.corner_button_green_bg);
		}
		
		// Runs after the type chain, so a progress of 0 overrides any type style; for example, a
		// type 27 order with progress 0 shows the order_status12 label on the grey bar.
		if(order.getProgress() == 0){
			holder.seeDetails.setText(R.string.order_status12);
			holder.seeDetails.setTextColor(context.getResources().getColor(R.color.black_color));
			holder.seeDetails.setBackgroundResource(R.drawable.setbar_bg_gery);
		}
		// A new listener on every bind ties the button to this row's position and order, since a
		// recycled view may have shown another order.
		holder.seeDetails.setOnClickListener(new OrderClickListener(this, position, order));
		// The numeric creation time is turned into a string before StringUtils.formatDotDate
		// formats it.
		holder.createTime.setText(StringUtils.formatDotDate(order.getCreateTime() + ""));
		holder.name.setText(order.getInsureName());
		String startPayment = order.getStartPaymentSocialSecurity() +"";
		String endPayment = order.getEndPaymentSocialSecurity() +"";
		// A single month shows only the start year-month; for example, 3 months shows "3", the
		// months string and "(start~end)".
		if(order.getMonths() == 1){
			holder.timeArea.setText(order.getMonths() + SecurityApp.getAppContext().getString(R.string.months) + "(" +StringUtils.formatYearMonth(startPayment) + ")");	
		}else{
			holder.timeArea.setText(order.getMonths() + SecurityApp.getAppContext().getString(R.string.months) + "(" +StringUtils.formatYearMonth(startPayment) + "~" + StringUtils.formatYearMonth(endPayment) + ")");
		}
		// The amount is read through getOrderDetails(), so every order shown needs its details
		// attached.
		holder.price.setText(order.getOrderDetails().getActualPaymentAmount() + SecurityApp.getAppContext().getString(R.string.yuan));
		return convertView;
	}

}
