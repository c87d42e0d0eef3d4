/*
 * Receives item clicks on the bill list for BillQueryActivity. onItemClick has an empty body, so
 * clicking a row changes nothing.
 */
package com.tormeno.android.ui.list;

import android.view.View;
import android.widget.AdapterView;

class BillQueryItemClickListener implements AdapterView.OnItemClickListener {
    
    final BillQueryActivity activity;
    
    BillQueryItemClickListener(final BillQueryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
    }
}
