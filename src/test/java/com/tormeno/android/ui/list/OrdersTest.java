/*
 * Covers the order lists and their details against a backend launched before each test. order()
 * places orders straight through the backend route, and pay() settles them through the payment
 * screen and then marks them paid on the server. list() and open() are shared by other tests: one
 * loads a list of the given type, and the other clicks a row's status button and returns the
 * intent that click started. The main test builds a paid, an expired, a WeChat-paid and an unpaid
 * order. It checks the history list, the cancelled list, their details, refund navigation and
 * deletion. The second test shows a replaced token sending the list back to login.
 */
package com.tormeno.android.ui.list;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.f;
import com.tormeno.android.AppTestSupport;
import com.tormeno.android.BillPaymentActivity;
import com.tormeno.android.R;
import com.tormeno.android.ui.BankPayActivity;
import com.tormeno.android.ui.HomeTest;
import com.tormeno.android.ui.LoginActivity;
import com.tormeno.android.ui.OrderDetailsActivity;
import com.tormeno.android.ui.RefundActivity;
import com.tormeno.android.wxapi.WXPayEntryActivity;
import com.tormeno.backend.Backend;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J18: the history and cancelled order lists, an order's details, and deleting an unpaid order. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Places an order through the backend's route and returns its number. */
    public static String order(Backend backend, String token, int months) throws Exception {
        // Each order is sent with a monthly income of 5000 and the given number of months.
        String body = AppTestSupport.post("/app/order/addOrder", "token=" + token + "&monAvgIncome=5000&months=" + months);
        // Takes the value of the "data" string field from the JSON text. If the pattern does not
        // match, replaceAll leaves the body unchanged and the whole body is returned.
        return body.replaceAll(".*\"data\":\"([^\"]+)\".*", "$1");
    }

    /** Pays an order on its payment screen with Alipay, or WeChat (not installed here); the provider's notice then reaches the server. */
    public static void pay(String orderNo, boolean weChat) {
        BillPaymentActivity pay = Robolectric.buildActivity(BillPaymentActivity.class, new Intent().putExtra("orderNo", orderNo)).setup().get();
        // Waits until the amount to pay is filled in and the bank option is shown, so the page has
        // finished loading before a method is chosen.
        AppTestSupport.waitFor(() -> ((TextView) pay.findViewById(R.id.realayment)).length() > 0 && pay.findViewById(R.id.bankPay).isShown());
        f.setPaid(true);
        pay.findViewById(weChat ? R.id.weixinPay : R.id.zhifubaoPay).performClick();
        pay.findViewById(R.id.next_step).performClick();
        // With WeChat, the step ends at the not-installed toast. With Alipay, it waits for the
        // WeChat pay-result screen to start.
        if (weChat) AppTestSupport.waitFor(() -> pay.getString(R.string.please_install_wx).equals(ShadowToast.getTextOfLatestToast()));
        else HomeTest.started(pay, WXPayEntryActivity.class);
        f.setPaid(false);
        // Both paths end by marking the order paid on the server, so the lists see it as paid
        // whichever method was used.
        Backend.markPaid(orderNo);
    }

    public static OrdersActivity list(String type) {
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class, new Intent().putExtra("type", type)).setup().get();
        // Returns once either orders have arrived or the no-data view is shown, so an empty list
        // does not wait forever.
        AppTestSupport.waitFor(() -> orders.orders.size() > 0 || orders.noDataLayout.getVisibility() == View.VISIBLE);
        return orders;
    }

    /** Clicks the status button of a row of the list, as shown on screen. */
    public static Intent open(OrdersActivity orders, int row) {
        ListView list = orders.findViewById(R.id.lvShow);
        // The row must exist as a child view, header included, before its button can be found.
        AppTestSupport.waitFor(() -> list.getChildCount() > row + 1);
        list.getChildAt(row + 1).findViewById(R.id.see_detils).performClick(); // row 0 is the pull header
        return shadowOf(orders).getNextStartedActivity();
    }

    @Test
    public void historyAndCancelledListsOpenDetailsAndAnUnpaidOrderIsDeleted() throws Exception {
        String token = HomeTest.reviewedUser(backend, "listuser1", "13800000041");
        // This two-month order is the one paid with Alipay and later offered for refund.
        String paid = order(backend, token, 2);
        HomeTest.logIn("listuser1");
        pay(paid, false);
        token = Backend.token("listuser1"); // logging in gave a new one
        // This one-month order's status is set on the backend; it is the one the cancelled list
        // expects below.
        Backend.setOrderStatus(order(backend, token, 1), 5, "订单已过期", "超时未支付");
        pay(order(backend, token, 1), true);
        // A three-month order left unpaid, for the bank-transfer back step and the delete below.
        String unpaid = order(backend, token, 3);

        ActivityController<OrdersActivity> shown = Robolectric.buildActivity(OrdersActivity.class, new Intent().putExtra("type", "history")).setup();
        OrdersActivity history = shown.get();
        AppTestSupport.waitFor(() -> history.orders.size() > 0);
        shown.pause().resume(); // the person leaves the app and comes back
        // Resuming reloads the list behind a dialog; the count is read only after that dialog
        // closes, so it reflects the reload.
        AppTestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Two orders after the reload: the reloaded list contains no duplicates.
        assertEquals(2, history.orders.size());
        // Child 2 is the second order, because child 0 is the pull header.
        List<String> row = AppTestSupport.texts(((ListView) history.findViewById(R.id.lvShow)).getChildAt(2));
        assertTrue(row.toString(), row.contains("已支付") && row.contains("4220.0元"));
        // The first row is the WeChat-paid order, whose details name WeChat as the method.
        OrderDetailsActivity weChat = Robolectric.buildActivity(OrderDetailsActivity.class, open(history, 0)).setup().get();
        assertTrue(AppTestSupport.texts(weChat.findViewById(R.id.guid_panl)).contains("微信支付"));
        Intent details = open(history, 1);
        // The intent for the second row carries backPage 1.
        assertEquals(1, details.getIntExtra("backPage", 0));
        OrderDetailsActivity paidDetails = Robolectric.buildActivity(OrderDetailsActivity.class, details).setup().get();
        List<String> info = AppTestSupport.texts(paidDetails.findViewById(R.id.guid_panl));
        assertTrue(info.toString(), info.contains("北京") && info.contains("支付宝") && info.contains(paidDetails.getString(R.string.pay_time_p)));
        assertTrue(AppTestSupport.texts(paidDetails.findViewById(R.id.guid_pan2)).contains("￥4120.0"));
        assertEquals(List.of(paidDetails.getString(R.string.Realayment), "￥4220.0"), AppTestSupport.texts(paidDetails.findViewById(R.id.guid_pan3)));
        // For a paid order, the unpaid actions are hidden and the refund button is shown.
        assertEquals(View.GONE, paidDetails.findViewById(R.id.unpay_linear).getVisibility());
        assertEquals(View.VISIBLE, paidDetails.findViewById(R.id.refund_button).getVisibility());
        paidDetails.findViewById(R.id.refund_button).performClick();
        assertEquals(paid, HomeTest.started(paidDetails, RefundActivity.class).getStringExtra("orderNo"));

        OrdersActivity cancelled = list("cancel");
        assertEquals(1, cancelled.orders.size());
        assertEquals(1, cancelled.orders.get(0).getMonths());
        assertTrue(AppTestSupport.texts(((ListView) cancelled.findViewById(R.id.lvShow)).getChildAt(1)).contains("已取消"));
        OrderDetailsActivity cancelledDetails = Robolectric.buildActivity(OrderDetailsActivity.class, open(cancelled, 0)).setup().get();
        AppTestSupport.waitFor(() -> "已取消".equals(((TextView) cancelledDetails.findViewById(R.id.refund_button)).getText().toString()));
        // For a cancelled order, the refund button shows the cancelled text and takes no clicks.
        assertFalse(cancelledDetails.findViewById(R.id.refund_button).isClickable());

        BankPayActivity bank = Robolectric.buildActivity(BankPayActivity.class, new Intent().putExtra("priceCount", "6330.0")).setup().get();
        bank.onBackPressed(); // the bank transfer screen's back opens the unpaid order
        // Backing out of the bank transfer screen starts the details of the unpaid order.
        Intent unfill = HomeTest.started(bank, OrderDetailsActivity.class);
        OrderDetailsActivity unpaidDetails = Robolectric.buildActivity(OrderDetailsActivity.class, unfill).setup().get();
        assertTrue(AppTestSupport.texts(unpaidDetails.findViewById(R.id.guid_panl)).toString().contains("3个月"));
        assertEquals(View.VISIBLE, unpaidDetails.findViewById(R.id.unpay_linear).getVisibility());
        unpaidDetails.findViewById(R.id.dele_button).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(unpaidDetails.getString(R.string.dele_order), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(unpaidDetails::isFinishing);
        // After deletion, the server no longer knows the order number.
        assertTrue(AppTestSupport.post("/app/order/getOrderInfo", "token=" + Backend.token("listuser1") + "&orderNo=" + unpaid)
                .contains("订单不存在"));
    }

    @Test
    public void anExpiredTokenSendsTheOrderListBackToLogin() throws Exception {
        HomeTest.reviewedUser(backend, "listuser2", "13800000042");
        HomeTest.logIn("listuser2");
        // A second login on the server issues a new token, so the one the app stored no longer
        // works.
        AppTestSupport.post("/app/user/login", "loginame=listuser2&password=abc123"); // a login elsewhere replaces the token
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class, new Intent().putExtra("type", "history")).setup().get();
        AppTestSupport.waitFor(() -> orders.getString(R.string.token_error).equals(ShadowToast.getTextOfLatestToast()));
        // The list reacts to the stale token with a token_error toast and a start of the login
        // screen.
        assertEquals(LoginActivity.class.getName(), HomeTest.started(orders, LoginActivity.class).getComponent().getClassName());
    }
}
