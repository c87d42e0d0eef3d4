/*
 * Reacts to edits in the nation search box once the text has changed. It shows the clear button
 * only while there is text, and calls postInit on the activity to rebuild the list.
 */
package com.tormeno.android.ui.list;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class NationSearchWatcher implements TextWatcher {
    
    final NaationAddrActivity activity;
    
    NationSearchWatcher(final NaationAddrActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
            final int after) {
    }
    
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
            final int count) {
    }
    
    @Override
    public void afterTextChanged(final Editable s) {
        // When there is text, the shown names are emptied and the adapter refreshed before
        // postInit; an empty box skips that clearing.
        if (!TextUtils.isEmpty(s)) {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.names.clear();
            activity.adapter.notifyDataSetChanged();
            activity.postInit();
        } else {
            activity.clearButton.setVisibility(View.GONE);
            activity.postInit();
        }
    }
}
