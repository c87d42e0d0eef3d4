package com.tormeno.android.ui.list;

import android.view.View;

//  保存
class AddrActivitySaveClickListener implements View.OnClickListener {
    final AddrActivity activity;

    AddrActivitySaveClickListener(AddrActivity activity) {
        this.activity = activity;
    }

    /**
     * 保存
     */
    @Override
    public void onClick(View v) {
        // An empty field stores an empty address; the screen stays open after saving.
        String addr = activity.addrView.getText().toString();
        if (addr != null) {
            activity.region.setAddr(addr);
        }
    }
}
