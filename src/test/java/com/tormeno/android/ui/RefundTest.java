/*
 * Follows a refund from a paid order's details through the refund form to the refund review
 * screen, under Robolectric with a fresh backend. Order creation, payment and the orders list come
 * from OrdersTest helpers. The review's later stages are produced by setting the order status on
 * the backend directly, and the screen is then reopened from the history list. Finally the old
 * refund intent is replayed to check the server refuses a second refund.
 */
package com.tormeno.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.ui.list.OrdersActivity;
import com.tormeno.android.ui.list.OrdersTest;
import com.tormeno.backend.Backend;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J19: asking for a refund of a paid order from its details, and following its review to the end. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds the review screen and waits until the given time field is filled, which shows the
     * review history for that stage has loaded.
     */
    static RefundReviewActivity review(Intent intent, int time) {
        RefundReviewActivity review = Robolectric.buildActivity(RefundReviewActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> OrderTest.text(review, time).length() > 0);
        return review;
    }

    @Test
    public void refundOfAPaidOrderIsAskedForAndItsReviewFollowed() throws Exception {
        String token = HomeTest.reviewedUser(backend, "refunduser1", "13800000051");
        String orderNo = OrdersTest.order(backend, token, 3);
        HomeTest.logIn("refunduser1");
        OrdersTest.pay(orderNo, false);
        // The paid order is opened as the first entry of the history list.
        Intent details = OrdersTest.open(OrdersTest.list("history"), 0);
        OrderDetailsActivity paid = Robolectric.buildActivity(OrderDetailsActivity.class, details).setup().get();
        assertEquals(View.VISIBLE, paid.findViewById(R.id.refund_button).getVisibility());
        paid.findViewById(R.id.refund_button).performClick();
        Intent ask = HomeTest.started(paid, RefundActivity.class);

        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, ask).setup().get();
        // The form fills eight texts once the amounts arrive; the count marks that the load is
        // complete.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(refund.findViewById(R.id.guid_pan2)).size() == 8);
        List<String> amounts = AppTestSupport.texts(refund.findViewById(R.id.guid_pan2));
        // The amounts tie together as 6330.00 − 2110.00 − 50.00 = 4170.0, and 4170.0 is the refund
        // shown on the next screen.
        assertTrue(amounts.toString(), amounts.containsAll(List.of("￥6330.00", "￥2110.00", "￥50.00", "￥4170.0")));
        refund.findViewById(R.id.refund_button).performClick();
        RefundReviewActivity review = review(HomeTest.started(refund, RefundReviewActivity.class), R.id.time2);
        assertEquals("￥4170.0", OrderTest.text(review, R.id.refund_mon));
        assertEquals(View.VISIBLE, review.findViewById(R.id.refund_layout).getVisibility());
        // The approval time stays empty while the refund only has been asked for.
        assertEquals("", OrderTest.text(review, R.id.time3)); // not approved yet
        review.findViewById(R.id.refund_detail).performClick();
        // The detail link opens the order details with type refund.
        assertEquals("refund", HomeTest.started(review, OrderDetailsActivity.class).getStringExtra("type"));

        Backend.setOrderStatus(orderNo, 24, "审核通过", "退款审核已通过"); // the reviewer approves and refunds it
        Backend.setOrderStatus(orderNo, 27, "退款到账", "退款已退回您的支付账户");
        OrdersActivity history = OrdersTest.list("history");
        // Waiting for time4, not time2, makes sure the reopened screen shows the final stage set
        // above.
        review = review(OrdersTest.open(history, 0), R.id.time4);
        assertTrue(AppTestSupport.texts(((ListView) history.findViewById(R.id.lvShow)).getChildAt(1)).contains("已退款"));
        review.onBackPressed();
        // Back from the review returns to the orders list with type history.
        assertEquals("history", HomeTest.started(review, OrdersActivity.class).getStringExtra("type"));

        // The same intent as the first request, now for a refunded order.
        RefundActivity again = Robolectric.buildActivity(RefundActivity.class, ask).setup().get();
        AppTestSupport.waitFor(() -> "该订单不能退款".equals(ShadowToast.getTextOfLatestToast()));
        // No amounts are filled in once the server refuses.
        assertEquals(0, AppTestSupport.texts(again.findViewById(R.id.guid_pan2)).size());
    }
}
