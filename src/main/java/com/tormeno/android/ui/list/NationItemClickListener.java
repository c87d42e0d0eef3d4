/*
 * Returns the tapped nation to NaationAddrActivity. It looks up the name at the clicked position
 * in names and passes it to finishWithNation, so names must be in the same order as the shown
 * rows.
 */
package com.tormeno.android.ui.list;

import android.view.View;
import android.widget.AdapterView;

class NationItemClickListener implements AdapterView.OnItemClickListener {
    
    final NaationAddrActivity activity;

    NationItemClickListener(final NaationAddrActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        String nationName = activity.names.get(position);
        activity.finishWithNation(nationName);
    }
}
