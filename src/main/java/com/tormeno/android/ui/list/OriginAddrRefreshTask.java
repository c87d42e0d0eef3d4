/*
 * Rebuilds the visible OriginAddrActivity list from the full list of the current level. It filters
 * by the search text and sorts with AreaRegionComparator. It then rebuilds the static
 * SectionIndexBuilder index from the comparator's cache and pushes the result to the adapter and
 * the side bar. The index is cleared first and built only after sorting, so its positions match
 * the sorted order.
 */
package com.tormeno.android.ui.list;

import android.text.TextUtils;

import com.tormeno.android.bean.AreaRegion;

import java.util.ArrayList;
import java.util.Collections;

// 在列表中刷新
class OriginAddrRefreshTask implements Runnable {
    final OriginAddrActivity activity;

    OriginAddrRefreshTask(OriginAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SectionIndexBuilder.clearIndex();
        activity.regionList.clear();
        // 当前页面对应的大类列表
        ArrayList<AreaRegion> list = activity.currentRegionList();
        String keyword = activity.searchEdit.getText().toString();
        boolean textIsBlank = TextUtils.isEmpty(keyword);
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).getRegion_name();
            // Empty search text keeps every region. Otherwise a region is kept only if its name
            // contains the text as a substring.
            if (textIsBlank || name.contains(keyword)) {
                activity.regionList.add(list.get(i));
            }
        }
        // 根据a-z进行排序源数据
        AreaRegionComparator comparator = new AreaRegionComparator(activity.regionList);
        Collections.sort(activity.regionList, comparator);
        // 建立索引
        SectionIndexBuilder.buildRegionIndex(activity.regionList, comparator.getCache());
        // 刷新列表
        activity.regionAdapter.setRegions(activity.regionList);
        // The adapter's show-count flag follows finishOnBack.
        activity.regionAdapter.setShowCount(activity.finishOnBack);
        activity.regionAdapter.notifyDataSetChanged();
        // 右边索引条
        activity.sideBar.setIndexData(SectionIndexBuilder.letters, SectionIndexBuilder.letterIndex);
        // 目前看到字母
        if (activity.regionList.size() > 0) {
            // The side bar highlight is set only when at least one region remains.
            activity.sideBar.setColorWhenListViewScrolling(0);
        }
    }
}
