/*
 * Single-choice selection in the PayAreaActivity list. A tap stores the region as selectedRegion,
 * clears the check flag on every region, checks only the tapped one and redraws the list.
 */
package com.tormeno.android.ui.list;

import android.view.View;
import android.widget.AdapterView;

import com.tormeno.android.bean.AreaRegion;

import java.util.Iterator;

// 列表点击事件
class PayAreaItemClickListener implements AdapterView.OnItemClickListener {
    final PayAreaActivity activity;

    PayAreaItemClickListener(PayAreaActivity activity) {
        this.activity = activity;
    }

    /**
     * 列表点击
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        activity.selectedRegion = activity.regionList.get(position);
        // Clearing every flag first keeps exactly one region checked. For example, tapping row 2
        // after row 0 unchecks row 0.
        Iterator<AreaRegion> iterator = activity.regionList.iterator();
        while (iterator.hasNext()) {
            AreaRegion region = iterator.next();
            region.setCheck(false);
        }
        activity.regionList.get(position).setCheck(true);
        activity.regionAdapter.notifyDataSetChanged();
    }
}
