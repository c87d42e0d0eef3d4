package com.tormeno.android.ui.list;

import android.view.View;

// 编辑按钮
class OriginAddrEditToggleListener implements View.OnClickListener {
    final OriginAddrActivity activity;

    OriginAddrEditToggleListener(OriginAddrActivity activity) {
        this.activity = activity;
    }

    /**
     * 编辑按钮
     */
    @Override
    public void onClick(View v) {
        // originEditing true means editing is on: this tap disables the field, otherwise it enables
        // it with the cursor at the end. The flag flips either way.
        if (activity.originEditing) {
            activity.originEdit.setEnabled(false);
        } else {
            activity.originEdit.setSelection(activity.originEdit.getText().length());
            activity.originEdit.setEnabled(true);
            activity.originEdit.setFocusable(true);
            activity.originEdit.requestFocus();
        }
        activity.originEditing = !activity.originEditing;
    }
}
