/*
 * Handles a tap on an order row's status button. It marks the adapter editable, then starts the
 * refund review screen or the order details screen, and passes the adapter's type string in both
 * cases.
 */
package com.tormeno.android.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.tormeno.android.bean.OrderBean;
import com.tormeno.android.ui.OrderDetailsActivity;
import com.tormeno.android.ui.RefundReviewActivity;

class OrderClickListener implements OnClickListener {
	final OrderAdapter adapter;
	final int position;
	final OrderBean order;
	int currentPosition;

	OrderClickListener(OrderAdapter adapter, int position, OrderBean order) {
		this.adapter = adapter;
		this.position = position;
		this.order = order;
		this.currentPosition = this.position;
	}

	@Override
	public void onClick(View v) {
		adapter.setEditable(true);
		Intent intent = new Intent();
		intent.putExtra("type", adapter.type);
		// Types 22, 27 and 28 open refund review, keyed by order number; every other type opens
		// the details screen with the whole order.
		if (order.getOrderType() == 22 || order.getOrderType() == 27 || order.getOrderType() == 28) {
			/*
			 * 退款详情
			 */
			//银行卡支付时传递isBank
			if(4 == order.getOrderPay().getPayType()){
				intent.putExtra("isBank", true);
			}
			intent.setClass(adapter.context, RefundReviewActivity.class);
			intent.putExtra("orderNo", order.getOrderNo());
		} else {
			/*
			 * 订单详情
			 */
			intent.setClass(adapter.context, OrderDetailsActivity.class);
			intent.putExtra("backPage", 1);
			// This branch re-reads the order from the adapter when clicked, while the branch
			// choice uses the order captured at bind time.
			intent.putExtra("orderBean", adapter.getOrder(currentPosition));
		}
		adapter.context.startActivity(intent);
	}
}
