/*
 * Loads the display name of each device contact into ContectIndexActivity.names, sorts the names
 * by pinyin and rebuilds the shared letter index for the side bar. The comparator's cache, filled
 * during the sort, supplies the pinyin that SectionIndexBuilder.buildIndex reads for each name.
 */
package com.tormeno.android.ui.list;

import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.Collections;

class ContactsLoadTask implements Runnable {
    
    final ContectIndexActivity activity;
    
    ContactsLoadTask(final ContectIndexActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // The index is static and shared, so it must be cleared before indexing; otherwise old
        // letters keep their old positions.
        SectionIndexBuilder.clearIndex();
        Cursor phones = activity.getContentResolver().query(
                ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        // A null cursor, or one with no rows, adds no names.
        if (phones != null && phones.moveToFirst()) {
            do {
                String name = phones
                        .getString(phones
                                .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                activity.names.add(name);
            } while (phones.moveToNext());
            phones.close();
        }
        
        StringPinyinComparator comparator = new StringPinyinComparator();
        
        Collections.sort(activity.names, comparator);
        
        /** Build the letter index for fast scrolling */
        SectionIndexBuilder.buildIndex(activity.names, comparator.getCache());
        
        // Notify the adapter that data have been changed
        activity.adapter.notifyDataSetChanged();
        activity.sideBar.setIndexData(SectionIndexBuilder.letters,
                SectionIndexBuilder.letterIndex);
        // Highlights the first side bar entry only when there is at least one name to show.
        if (activity.names.size() > 0) {
            activity.sideBar.setColorWhenListViewScrolling(0);
        }
    }
}
