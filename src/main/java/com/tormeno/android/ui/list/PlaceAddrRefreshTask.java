/*
 * Fills sectionList in PlaceAddrActivity with each value of CodeTables.nations and sorts it by
 * Pinyin with StringPinyinComparator. It then rebuilds the static letter index from the
 * comparator's cache and refreshes the adapter and the side bar.
 */
package com.tormeno.android.ui.list;

import java.util.Collections;

class PlaceAddrRefreshTask implements Runnable {
    final PlaceAddrActivity activity;

    PlaceAddrRefreshTask(PlaceAddrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SectionIndexBuilder.clearIndex();
        int sectionCount = CodeTables.nations.size();
        for (int i = 0; i < sectionCount; i++) {
            String label = CodeTables.nations.get(i).getValue();
            activity.sectionList.add(label);
        }
        StringPinyinComparator comparator = new StringPinyinComparator();
        Collections.sort(activity.sectionList, comparator);
        // The index is built only after sorting, so each letter points at a position in the sorted
        // list.
        SectionIndexBuilder.buildIndex(activity.sectionList, comparator.getCache());
        activity.adapter.notifyDataSetChanged();
        activity.sideBar.setIndexData(SectionIndexBuilder.letters, SectionIndexBuilder.letterIndex);
        // The side bar highlight is set only when there is at least one entry.
        if (activity.sectionList.size() > 0) {
            activity.sideBar.setColorWhenListViewScrolling(0);
        }
    }
}
