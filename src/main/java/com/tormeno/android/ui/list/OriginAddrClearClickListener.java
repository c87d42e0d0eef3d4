/*
 * Clear button for the OriginAddrActivity search field. It empties the text, hides the delete icon
 * and reposts the refresh, so the unfiltered regions come back.
 */
package com.tormeno.android.ui.list;

import android.view.View;

// 清除按钮
class OriginAddrClearClickListener implements View.OnClickListener {
    final OriginAddrActivity activity;

    OriginAddrClearClickListener(OriginAddrActivity activity) {
        this.activity = activity;
    }

    /**
     * 清除按钮
     */
    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
        activity.deleteIcon.setVisibility(View.GONE);
        activity.regionAdapter.notifyDataSetChanged();
        activity.postRefresh();
    }
}
