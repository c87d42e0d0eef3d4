/*
 * Checks the bill history screen against a backend seeded with orders through OrdersTest.order and
 * Backend.markPaid. pick() sets a month through the picker dialog the row opens, and footer()
 * scrolls to and returns the load-more view. The test pages through the bills by clicking that
 * footer until it reports no more. It then tries a reversed range, an empty past range and the
 * current month, and opens one paid bill's details from its row.
 */
package com.tormeno.android.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.ui.BillDetailsActivity;
import com.tormeno.android.ui.HomeTest;
import com.tormeno.backend.Backend;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J20: bill history by month range, paged, and a bill's details. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Picks a month for the start or end row in its month picker. */
    static void pick(BillQueryActivity bills, int row, int year, int month) {
        bills.findViewById(row).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.year)).setValue(year);
        ((NumberPicker) picker.findViewById(R.id.month)).setValue(month);
        picker.findViewById(R.id.btn_right).performClick();
    }

    /**
     * Walks the tree depth-first and returns the first TextView whose text equals the given text,
     * or null when none matches.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /** Scrolls the list to its end, as a person does to reach "load more". */
    static View footer(ListView list) {
        list.setSelection(list.getCount() - 2); // the last row: the footer itself is not selectable
        AppTestSupport.advance(100); // a frame to lay the list out again
        // The footer's label view is returned, and clicking it triggers the next page load.
        return withText(list, "加载更多");
    }

    @Test
    public void billsOfAMonthRangeArePagedAndOpenTheirDetails() throws Exception {
        String token = HomeTest.reviewedUser(backend, "billuser1", "13800000061");
        // Three paid one-month orders and one unpaid two-month order give four bills in all.
        for (int i = 0; i < 3; i++) Backend.markPaid(OrdersTest.order(backend, token, 1));
        OrdersTest.order(backend, token, 2); // unpaid
        HomeTest.logIn("billuser1");
        BillQueryActivity bills = Robolectric.buildActivity(BillQueryActivity.class, new Intent()).setup().get();
        TextView count = bills.findViewById(R.id.lastCount);
        AppTestSupport.waitFor(() -> count.getText().toString().equals("共3笔")); // the first page of three
        ListView list = bills.findViewById(R.id.lvShow);
        footer(list).performClick();
        // The second page adds the fourth bill, so the count reads four.
        AppTestSupport.waitFor(() -> count.getText().toString().equals("共4笔"));
        footer(list).performClick();
        // A third click after the last page only toasts notMore, and the count stays at four.
        assertEquals(bills.getString(R.string.notMore), ShadowToast.getTextOfLatestToast());
        list.setSelection(1);
        AppTestSupport.advance(100);
        List<String> shown = AppTestSupport.texts(list);
        assertTrue(shown.toString(), shown.contains("未支付") && shown.contains("已支付") && shown.contains("2110.00元"));

        Calendar now = Calendar.getInstance();
        pick(bills, R.id.timestart, 2030, 1);
        // A start month after the end month.
        pick(bills, R.id.timeend, 2029, 12);
        bills.findViewById(R.id.next_step).performClick();
        // The reversed range is rejected before any query is sent.
        assertEquals(bills.getString(R.string.query_date_error), ShadowToast.getTextOfLatestToast());
        pick(bills, R.id.timestart, 2020, 1);
        pick(bills, R.id.timeend, 2020, 12);
        bills.findViewById(R.id.next_step).performClick();
        // A range that holds none of the orders gives a count of zero rather than an error.
        AppTestSupport.waitFor(() -> count.getText().toString().equals("共0笔"));
        // Calendar.MONTH counts from 0, so 1 is added to match the picker's 1-based months.
        pick(bills, R.id.timestart, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        pick(bills, R.id.timeend, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        bills.findViewById(R.id.next_step).performClick();
        AppTestSupport.waitFor(() -> count.getText().toString().equals("共4笔"));

        AppTestSupport.waitFor(() -> withText(list, "已支付") != null);
        View paidRow = (View) withText(list, "已支付").getParent();
        while (paidRow.getParent() != list) paidRow = (View) paidRow.getParent();
        paidRow.performClick();
        BillDetailsActivity details = Robolectric.buildActivity(BillDetailsActivity.class,
                shadowOf(bills).getNextStartedActivity()).setup().get();
        assertEquals("2110.00", ((TextView) details.findViewById(R.id.money)).getText().toString());
        List<String> rows = AppTestSupport.texts(details.findViewById(R.id.guid_panl));
        assertTrue(rows.toString(), rows.contains("￥5000.00") && rows.contains("支付宝") && rows.contains("北京"));
    }
}
