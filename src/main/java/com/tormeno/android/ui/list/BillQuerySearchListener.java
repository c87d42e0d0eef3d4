/*
 * Starts a bill query from the search button. It empties the shown list and count, checks that
 * both month fields are filled and in order, then resets paging and asks the activity to load the
 * first page.
 */
package com.tormeno.android.ui.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tormeno.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class BillQuerySearchListener implements View.OnClickListener {
    
    final BillQueryActivity activity;
    
    BillQuerySearchListener(final BillQueryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // The old results are cleared before validation, so a rejected search still leaves an
        // empty list.
        activity.bills.clear();
        activity.adapter.notifyDataSetChanged();
        activity.lastCountView.setText("");
        
        if (TextUtils.isEmpty(activity.startTime)
                || TextUtils.isEmpty(activity.endTime)) {
            Toast.makeText(activity, R.string.input_Incomplete, Toast.LENGTH_LONG)
                    .show();
        } else {
            // Both times are parsed as year and month only.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Date start = null, end = null;
            try {
                start = sdf.parse(activity.startTime);
                end = sdf.parse(activity.endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A start month later than the end month is rejected with a short toast, and no
            // request is made.
            if (start.after(end)) {
                Toast.makeText(activity, R.string.query_date_error,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // start query
            if (activity.pager.getPageNumber() != 0) {
                activity.pager.setPageNumber(0);
                activity.pager.setPageSize(10);
            }
            int pageNum = activity.pager.getPageNumber();
            pageNum++;// 一进来默认查第一页
            int pageSize = activity.pager.getPageSize();
            activity.loadBills(0, pageNum, pageSize);
        }
    }
}
