/*
 * Clears the nation search box, hides the clear button, empties the shown names and refreshes the
 * adapter. It then calls postInit on NaationAddrActivity to rebuild the list.
 */
package com.tormeno.android.ui.list;

import android.view.View;

class NationClearListener implements View.OnClickListener {
    
    final NaationAddrActivity activity;
    
    NationClearListener(final NaationAddrActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        activity.searchEdit.setText("");
        activity.clearButton.setVisibility(View.GONE);
        activity.names.clear();
        activity.adapter.notifyDataSetChanged();
        activity.postInit();
    }
}
