package com.tormeno.android.ui.list;

import android.app.Activity;
import android.content.Intent;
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
        // An empty field stores an empty address; the region goes back as the result "region".
        String addr = activity.addrView.getText().toString();
        if (addr != null) {
            activity.region.setAddr(addr);
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("region", activity.region));
        activity.finish();
    }
}
