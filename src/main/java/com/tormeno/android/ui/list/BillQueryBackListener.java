/*
 * Closes BillQueryActivity when the back view is clicked, by calling finish on the activity it was
 * given.
 */
package com.tormeno.android.ui.list;

import android.view.View;

class BillQueryBackListener implements View.OnClickListener {
    
    final BillQueryActivity activity;
    
    BillQueryBackListener(final BillQueryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
