/*
 * Passes the string at the tapped position of the sorted sectionList in PlaceAddrActivity to
 * returnSelection.
 */
package com.tormeno.android.ui.list;

import android.view.View;
import android.widget.AdapterView;

// 列表
class PlaceAddrItemClickListener implements AdapterView.OnItemClickListener {
    final PlaceAddrActivity activity;

    PlaceAddrItemClickListener(PlaceAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position indexes sectionList directly, so the adapter must show that list in the same
        // order.
        String value = activity.sectionList.get(position);
        activity.returnSelection(value);
    }
}
