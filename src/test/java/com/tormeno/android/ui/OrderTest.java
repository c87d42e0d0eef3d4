/*
 * Drives the social-security order screen end to end under Robolectric against a backend started
 * fresh for each test. The first test fills in income and months, checks the amounts the screen
 * recalculates, and picks a red packet through a child activity whose result is handed back by
 * hand. It then accepts the period confirmation and opens the payment screen. The second test
 * checks the local refusal of a decimal income and the server's refusal of a second unpaid order.
 * The static helpers text and dialog are also used by the payment and refund tests.
 */
package com.tormeno.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.BillPaymentActivity;
import com.tormeno.android.R;
import com.tormeno.android.ui.list.RedEnvelopesActivity;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J16: placing a social-security order: income, months, a red packet, the period confirmation, then payment opens. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Assigned in setUp and stopped in tearDown, so no order, coupon or user outlives a test.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // activity has no such view.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for an alert whose message starts with this text. */
    static AlertDialog dialog(String start) {
        // The dialog appears asynchronously, so this polls until the latest alert is showing and
        // its message has the prefix. String.valueOf turns a null message into the text "null", so
        // a dialog without a message fails the check rather than throwing.
        AppTestSupport.waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && String.valueOf(shadowOf(d).getMessage()).startsWith(start);
        });
        // Reads the latest dialog again rather than keeping the one seen in the lambda; both refer
        // to the alert that satisfied the wait.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void orderForTwoMonthsWithTheChosenRedPacketOpensItsPayment() throws Exception {
        HomeTest.reviewedUser(backend, "orderuser1", "13800000021");
        Backend.giveCoupon("orderuser1", "20", 30); // listed first, above the 10 yuan one given at registration
        Backend.giveCoupon("orderuser1", "5", -1); // expired: listed last
        HomeTest.logIn("orderuser1");
        SocialSecurityActivity order = Robolectric.buildActivity(SocialSecurityActivity.class, new Intent()).setup().get();
        // The screen opens with 3082 filled in, and the per-month amount for that base is 1269.79.
        AppTestSupport.waitFor(() -> text(order, R.id.monAvgIncome).equals("3082")); // the lowest base
        assertEquals("1269.79", text(order, R.id.pay_one_month));
        // Without the pause, the late reply for 3082 could arrive after 5000 is typed and
        // overwrite the 2060.00 figure being waited for.
        Thread.sleep(1000); // the recalculation that filling in 3082 started answers first
        AppTestSupport.advance(0);
        ((EditText) order.findViewById(R.id.monAvgIncome)).setText("5000");
        AppTestSupport.waitFor(() -> text(order, R.id.pay_one_month).equals("2060.00"));
        // One tap on add takes the count to two months: sum 2 × 2060.00 = 4120.00, the limit reads
        // 02, and the total adds the 100.0 service fee, giving 4220.00.
        order.findViewById(R.id.add).performClick();
        AppTestSupport.waitFor(() -> text(order, R.id.sum).equals("4120.00"));
        assertEquals("02", text(order, R.id.pay_time_limit));
        assertEquals("100.0", text(order, R.id.servicespay));
        assertEquals("4220.00", text(order, R.id.totalsum));

        order.findViewById(R.id.redPackageLL).performClick();
        // The red-packet row starts the picker for a result; the recorded intent is reused to
        // build the picker and to return its result.
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        RedEnvelopesActivity coupons = Robolectric.buildActivity(RedEnvelopesActivity.class, pick.intent).setup().get();
        ListView list = coupons.findViewById(R.id.lvShow);
        // The list adapter is wrapped with a header, so the count of 3 is taken from the wrapped
        // adapter: the 20, the 10 and the expired 5 yuan packets.
        AppTestSupport.waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 3);
        // Position 0 is the header, so position 3 is the third packet, the expired one, and
        // picking it only shows a toast.
        list.performItemClick(null, 3, 3); // the expired packet cannot be picked
        assertEquals(coupons.getString(R.string.arealy_timeout), ShadowToast.getTextOfLatestToast());
        // Position 2 is the 10 yuan packet from registration, because the 20 yuan one is listed
        // above it.
        list.performItemClick(null, 2, 2); // the second packet, below the pull header
        ((Title_View) coupons.findViewById(R.id.title)).rightButton.performClick();
        // Robolectric does not route the picker's result back on its own, so its result code and
        // intent are delivered to the order screen here.
        shadowOf(order).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The 10.00 packet lowers the total from 4220.00 to 4210.00.
        AppTestSupport.waitFor(() -> text(order, R.id.totalsum).equals("4210.00"));
        assertEquals("10.00", text(order, R.id.red));

        order.findViewById(R.id.next_step).performClick();
        AlertDialog confirm = dialog(order.getString(R.string.pay_start_end));
        // matches() covers the whole message, so it must end in a period of the form
        // yyyy.MM~yyyy.MM.
        assertTrue(shadowOf(confirm).getMessage().toString().matches(".*\\d{4}\\.\\d{2}~\\d{4}\\.\\d{2}"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent pay = HomeTest.started(order, BillPaymentActivity.class);
        BillPaymentActivity payment = Robolectric.buildActivity(BillPaymentActivity.class, pay).setup().get();
        // The payment screen loads the order and shows the same 4210 total with one decimal and
        // the yuan suffix.
        AppTestSupport.waitFor(() -> text(payment, R.id.realayment).equals("4210.0元"));
        assertEquals("10.0元", text(payment, R.id.redPackage));
    }

    @Test
    public void decimalIncomeIsRefusedAndASecondUnpaidOrderIsRefusedByTheServer() throws Exception {
        String token = HomeTest.reviewedUser(backend, "orderuser2", "13800000022");
        // Creating an order through the API before the app opens leaves this user with an unpaid
        // order, which the app's own submission then collides with.
        AppTestSupport.post("/app/order/addOrder", "token=" + token + "&monAvgIncome=5000&months=1");
        HomeTest.logIn("orderuser2");
        SocialSecurityActivity order = Robolectric.buildActivity(SocialSecurityActivity.class, new Intent()).setup().get();
        AppTestSupport.waitFor(() -> text(order, R.id.monAvgIncome).equals("3082"));
        ((EditText) order.findViewById(R.id.monAvgIncome)).setText("4000.5");
        order.findViewById(R.id.next_step).performClick();
        // Asserted without waiting, because the decimal check runs before any request and shows
        // its toast at once.
        assertEquals(order.getString(R.string.monAvgIncome_not_float), ShadowToast.getTextOfLatestToast());
        ((EditText) order.findViewById(R.id.monAvgIncome)).setText("4000");
        order.findViewById(R.id.next_step).performClick();
        // 4000 passes the local check, so the refusal comes from the server because of the order
        // posted above.
        AppTestSupport.waitFor(() -> "您有未支付的订单，请先完成支付".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast makes the next wait depend on a new toast, not on the one already
        // shown.
        ShadowToast.reset();
        order.findViewById(R.id.next_step).performClick(); // 下一步 still answers after the refusal
        AppTestSupport.waitFor(() -> "您有未支付的订单，请先完成支付".equals(ShadowToast.getTextOfLatestToast()));
    }
}
