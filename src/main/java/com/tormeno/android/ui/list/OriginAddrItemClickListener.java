/*
 * Responds to taps in the OriginAddrActivity region list. If finishOnBack is set, the tapped
 * region is handed on to HosptalSelectAcitivity. Otherwise the tap drills one level deeper and
 * records the chosen province, city or district in regionBean. Levels 1 and 2 fetch their children
 * through loadRegions. Level 3 is final and only switches the view.
 */
package com.tormeno.android.ui.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tormeno.android.ui.HosptalSelectAcitivity;

// 列表的监听
class OriginAddrItemClickListener implements AdapterView.OnItemClickListener {
    final OriginAddrActivity activity;

    OriginAddrItemClickListener(OriginAddrActivity activity) {
        this.activity = activity;
    }

    // 选择地址
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The tapped region goes to HosptalSelectAcitivity as a Serializable extra "region", with
        // typeKey as "key"; the result comes back under request code hospitalRequestCode.
        if (activity.finishOnBack) {
            Intent intent = new Intent();
            intent.setClass(activity, HosptalSelectAcitivity.class);
            intent.putExtra("key", activity.typeKey);
            intent.putExtra("region", activity.regionList.get(position));
            activity.startActivityForResult(intent, activity.hospitalRequestCode);
        } else {
            // The tapped region's code becomes the parent code for the next level's request.
            String parentcode = activity.regionList.get(position).getRegion_code();
            // The level stays 0 when regionLevel is 3 or higher, which leads to loadRegions(0,
            // parentcode).
            int level = 0;
            if (activity.regionLevel == 0) {
                level = 1;
                // 记住级联后省份
                activity.regionBean.setProvRegion(activity.regionList.get(position));
            } else if (1 == activity.regionLevel) {
                level = 2;
                // 记住级联后城市
                activity.regionBean.setCityRegion(activity.regionList.get(position));
            } else if (2 == activity.regionLevel) {
                level = 3;
                // 记住级联后区县
                activity.regionBean.setDistRegion(activity.regionList.get(position));
            }

            // District is the last level, so regionLevel is set here directly and no request is
            // made.
            if (level == 3) {
                activity.regionLevel = level;
                activity.showLevelView(level);
            } else {
                activity.loadRegions(level, parentcode);
            }
        }
    }
}
