package com.tormeno.android.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.ui.BankPayActivity;
import com.tormeno.android.ui.HomeTest;
import com.tormeno.android.ui.LoginActivity;
import com.tormeno.android.ui.OrderDetailsActivity;
import com.tormeno.android.ui.RefundActivity;
import com.tormeno.backend.Backend;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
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
        String body = AppTestSupport.post("/app/order/addOrder", "token=" + token + "&monAvgIncome=5000&months=" + months);
        return body.replaceAll(".*\"data\":\"([^\"]+)\".*", "$1");
    }

    public static OrdersActivity list(String type) {
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class, new Intent().putExtra("type", type)).setup().get();
        AppTestSupport.waitFor(() -> orders.orders.size() > 0 || orders.noDataLayout.getVisibility() == View.VISIBLE);
        return orders;
    }

    /** Clicks the status button of a row of the list, as shown on screen. */
    public static Intent open(OrdersActivity orders, int row) {
        ListView list = orders.findViewById(R.id.lvShow);
        AppTestSupport.waitFor(() -> list.getChildCount() > row + 1);
        list.getChildAt(row + 1).findViewById(R.id.see_detils).performClick(); // row 0 is the pull header
        return shadowOf(orders).getNextStartedActivity();
    }

    @Test
    public void historyAndCancelledListsOpenDetailsAndAnUnpaidOrderIsDeleted() throws Exception {
        String token = HomeTest.reviewedUser(backend, "listuser1", "13800000041");
        String paid = order(backend, token, 2);
        Backend.markPaid(paid);
        Backend.setOrderStatus(order(backend, token, 1), 5, "订单已过期", "超时未支付");
        String unpaid = order(backend, token, 3);
        HomeTest.logIn("listuser1");

        OrdersActivity history = list("history");
        assertEquals(1, history.orders.size());
        List<String> row = AppTestSupport.texts(((ListView) history.findViewById(R.id.lvShow)).getChildAt(1));
        assertTrue(row.toString(), row.contains("已支付") && row.contains("4220.0元"));
        Intent details = open(history, 0);
        assertEquals(1, details.getIntExtra("backPage", 0));
        OrderDetailsActivity paidDetails = Robolectric.buildActivity(OrderDetailsActivity.class, details).setup().get();
        assertTrue(AppTestSupport.texts(paidDetails.findViewById(R.id.guid_panl)).contains("北京"));
        assertEquals(View.GONE, paidDetails.findViewById(R.id.unpay_linear).getVisibility());
        paidDetails.findViewById(R.id.refund_button).performClick();
        assertEquals(paid, HomeTest.started(paidDetails, RefundActivity.class).getStringExtra("orderNo"));

        OrdersActivity cancelled = list("cancel");
        assertEquals(1, cancelled.orders.size());
        assertEquals(1, cancelled.orders.get(0).getMonths());

        BankPayActivity bank = Robolectric.buildActivity(BankPayActivity.class, new Intent().putExtra("priceCount", "6330.0")).setup().get();
        bank.onBackPressed(); // the bank transfer screen's back opens the unpaid order
        Intent unfill = HomeTest.started(bank, OrderDetailsActivity.class);
        OrderDetailsActivity unpaidDetails = Robolectric.buildActivity(OrderDetailsActivity.class, unfill).setup().get();
        assertTrue(AppTestSupport.texts(unpaidDetails.findViewById(R.id.guid_panl)).toString().contains("3个月"));
        assertEquals(View.VISIBLE, unpaidDetails.findViewById(R.id.unpay_linear).getVisibility());
        unpaidDetails.findViewById(R.id.dele_button).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(unpaidDetails.getString(R.string.dele_order), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(unpaidDetails::isFinishing);
        assertTrue(AppTestSupport.post("/app/order/getOrderInfo", "token=" + Backend.token("listuser1") + "&orderNo=" + unpaid)
                .contains("订单不存在"));
    }

    @Test
    public void anExpiredTokenSendsTheOrderListBackToLogin() throws Exception {
        HomeTest.reviewedUser(backend, "listuser2", "13800000042");
        HomeTest.logIn("listuser2");
        AppTestSupport.post("/app/user/login", "loginame=listuser2&password=abc123"); // a login elsewhere replaces the token
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class, new Intent().putExtra("type", "history")).setup().get();
        AppTestSupport.waitFor(() -> orders.getString(R.string.token_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), HomeTest.started(orders, LoginActivity.class).getComponent().getClassName());
    }
}
