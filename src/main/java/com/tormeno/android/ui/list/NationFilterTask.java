/*
 * Rebuilds the nation list for NaationAddrActivity. It keeps the nations whose label contains the
 * search text, sorts them by pinyin, and builds the shared letter index that the side bar shows.
 */
package com.tormeno.android.ui.list;

import android.text.TextUtils;

import java.util.Collections;

class NationFilterTask implements Runnable {
    
    final NaationAddrActivity activity;
    
    NationFilterTask(final NaationAddrActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        SectionIndexBuilder.clearIndex();
        activity.names.clear();
        int count = CodeTables.nations.size();
        String keyword = activity.searchEdit.getText().toString();
        boolean isEmpty = TextUtils.isEmpty(keyword);
        for (int i = 0; i < count; i++) {
            String nat = CodeTables.nations.get(i).getValue();
            // An empty search keeps every nation. Example: the text 土 keeps only 土族 and 土家族.
            if (isEmpty || nat.contains(keyword)) {
                activity.names.add(nat);
            }
        }
        StringPinyinComparator comparator = new StringPinyinComparator();
        Collections.sort(activity.names, comparator);
        
        // Sorting zero or one name makes no comparisons, so the cache can be empty here.
        // Preloading ensures buildIndex finds pinyin for a single remaining name.
        if (comparator.getCache().size() == 0) {
            comparator.preloadCache(activity.names);
        }
        /** Build the letter index for fast scrolling */
        SectionIndexBuilder.buildIndex(activity.names, comparator.getCache());
        // Notify the adapter that data have been changed
        activity.adapter.notifyDataSetChanged();
        activity.sideBar.setIndexData(SectionIndexBuilder.letters,
                SectionIndexBuilder.letterIndex);
        if (activity.names.size() > 0) {
            activity.sideBar.setColorWhenListViewScrolling(0);
        }
    }
}
