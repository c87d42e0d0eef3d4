/*
 * Click handler for the cancel button on the address-setting screen. It closes AddrActivity
 * without setting any result.
 */
package com.tormeno.android.ui.list;

import android.view.View;

// 地址设置 取消
class AddrActivityFinishListener implements View.OnClickListener {
    final AddrActivity activity;

    AddrActivityFinishListener(AddrActivity activity) {
        this.activity = activity;
    }

    /**
     * 返回
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
