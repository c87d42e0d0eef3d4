/*
 * Closes ContectIndexActivity when the back view is clicked, by calling finish on the activity it
 * holds.
 */
package com.tormeno.android.ui.list;

import android.view.View;

class ContactIndexBackListener implements View.OnClickListener {
    
    final ContectIndexActivity activity;
    
    ContactIndexBackListener(final ContectIndexActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
