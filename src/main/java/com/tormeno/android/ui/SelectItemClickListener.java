/*
 * Returns the clicked item to the caller as the activity result and closes the selection screen.
 */
package com.tormeno.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tormeno.android.ui.widget.Info_item_View;

class SelectItemClickListener implements View.OnClickListener {
    final SelectAcitivity activity;

    SelectItemClickListener(SelectAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be an Info_item_View, because any other view fails this cast.
        Info_item_View item_view = (Info_item_View) v;
        String value = item_view.getName();
        Intent intent = new Intent();
        intent.putExtra("key", activity.key);
        intent.putExtra("value", value);
        // The item's index is sent under the extra name "type".
        intent.putExtra("type", item_view.getIndex());
        // The key is echoed back with the chosen name and index.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
