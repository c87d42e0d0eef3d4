/*
 * Tap handler for one bill row. At click time it fetches the bill at its stored position from the
 * adapter's current list and opens BillDetailsActivity with that bill as the billbean extra, using
 * the adapter's context.
 */
package com.tormeno.android.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.tormeno.android.ui.BillDetailsActivity;

/**
 * 缴费记录listItem onClick 事件
 *
 */
class BillItemClickListener implements OnClickListener {
    
    final BillAdapter adapter;
    
    final int index;
    
    int position;
    
    BillItemClickListener(BillAdapter adapter, final int index) {
        this.adapter = adapter;
        this.index = index;
        position = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context,BillDetailsActivity.class);
        intent.putExtra("billbean", adapter.getBill(position));
        adapter.context.startActivity(intent);
        
    }
    
}
