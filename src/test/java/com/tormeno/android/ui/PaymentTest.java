/*
 * Tests the order payment screen under Robolectric, with a fresh backend per test. The helper
 * payment creates an unpaid two-month order through the API and opens the screen on it. The tests
 * then choose Alipay, WeChat or bank transfer and follow each to its next screen: the result
 * screen, a toast, or the bank details and back to the order. The Alipay outcome is set through
 * f.setPaid, and Backend.markPaid supplies the server's side of a completed payment.
 */
package com.tormeno.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.sdk.app.f;
import com.tormeno.android.AppTestSupport;
import com.tormeno.android.BillPaymentActivity;
import com.tormeno.android.R;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.android.wxapi.WXPayEntryActivity;
import com.tormeno.backend.Backend;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J17: paying an order with Alipay, WeChat or a bank transfer, and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Puts back the value the Alipay test sets, so it does not carry into the next test.
        f.setPaid(false);
        backend.stop();
    }

    /** A reviewed, logged-in user with one unpaid order of 2 months at 5000 yuan; opens its payment screen as placing it does. */
    static BillPaymentActivity payment(Backend backend, String username, String phone) throws Exception {
        String token = HomeTest.reviewedUser(backend, username, phone);
        // Income 5000 for two months gives 2 × 2060.00 + 100.0 service = 4220.0, the total checked
        // below.
        String body = AppTestSupport.post("/app/order/addOrder", "token=" + token + "&monAvgIncome=5000&months=2");
        // Pulls the order number out of the JSON data field with a regex; if the body has no such
        // field, replaceAll leaves the whole body as the order number.
        String orderNo = body.replaceAll(".*\"data\":\"([^\"]+)\".*", "$1");
        HomeTest.logIn(username);
        // The order number extra is all the screen needs, matching what placing an order passes to
        // it.
        BillPaymentActivity pay = Robolectric.buildActivity(BillPaymentActivity.class, new Intent().putExtra("orderNo", orderNo)).setup().get();
        AppTestSupport.waitFor(() -> OrderTest.text(pay, R.id.realayment).equals("4220.0元"));
        // Bank transfer is offered for this order, which the second test relies on.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.bankPay).getVisibility());
        return pay;
    }

    @Test
    public void paidWithAlipayShowsThePaidOrder() throws Exception {
        BillPaymentActivity pay = payment(backend, "payuser1", "13800000031");
        f.setPaid(true); // the person completes the payment in Alipay
        pay.findViewById(R.id.next_step).performClick();
        Intent result = HomeTest.started(pay, WXPayEntryActivity.class);
        // An empty payFailDes extra marks the success path on the result screen.
        assertEquals("", result.getStringExtra("payFailDes"));
        // The result screen reads the order from the server, so it must be marked paid before that
        // screen is built.
        Backend.markPaid(result.getStringExtra("orderNo")); // Alipay's notice reaches the server
        WXPayEntryActivity done = Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get();
        AppTestSupport.waitFor(() -> done.findViewById(R.id.success_layout).getVisibility() == View.VISIBLE);
        // Six rows of order details are shown; among them are the amount, the payment method and
        // the region.
        assertEquals(6, ((LinearLayout) done.findViewById(R.id.guid_pan)).getChildCount());
        List<String> shown = AppTestSupport.texts(done.findViewById(R.id.guid_pan));
        assertTrue(shown.toString(), shown.contains("4220.0元") && shown.contains("支付宝") && shown.contains("北京"));
        assertEquals(done.getString(R.string.pay_success_title), ((Title_View) done.findViewById(R.id.title)).centerText.getText().toString());
        done.findViewById(R.id.okButton).performClick();
        // OK returns to the main screen with currenttab 1.
        assertEquals(1, HomeTest.started(done, SocicalMainActivity.class).getIntExtra("currenttab", 0));
    }

    @Test
    public void weChatNeedsTheAppCancelledAlipayFailsAndBankTransferLeadsBackToTheOrder() throws Exception {
        BillPaymentActivity pay = payment(backend, "payuser2", "13800000032");
        pay.findViewById(R.id.weixinPay).performClick();
        pay.findViewById(R.id.next_step).performClick();
        // WeChat needs its app installed; under Robolectric it is absent, so only the
        // please_install_wx toast appears.
        AppTestSupport.waitFor(() -> pay.getString(R.string.please_install_wx).equals(ShadowToast.getTextOfLatestToast()));

        pay.findViewById(R.id.zhifubaoPay).performClick();
        pay.findViewById(R.id.next_step).performClick(); // the Alipay stand-in answers "cancelled"
        Intent result = HomeTest.started(pay, WXPayEntryActivity.class);
        WXPayEntryActivity failed = Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get();
        assertEquals(View.VISIBLE, failed.findViewById(R.id.fail_layout).getVisibility());
        // The failure layout shows the pay_fail_6001 text for the cancelled payment.
        assertEquals(failed.getString(R.string.pay_fail_6001), OrderTest.text(failed, R.id.textView2));

        // Rebuilding from the first screen's intent shows the order is still unpaid at 4220.0
        // after the failed attempt.
        BillPaymentActivity again = Robolectric.buildActivity(BillPaymentActivity.class, pay.getIntent()).setup().get();
        AppTestSupport.waitFor(() -> OrderTest.text(again, R.id.realayment).equals("4220.0元"));
        again.findViewById(R.id.bankPay).performClick();
        again.findViewById(R.id.next_step).performClick();
        BankPayActivity bank = Robolectric.buildActivity(BankPayActivity.class, HomeTest.started(again, BankPayActivity.class)).setup().get();
        // The bank screen shows the same total with the ￥ prefix and one decimal.
        assertEquals("￥4220.0", OrderTest.text(bank, R.id.priceText));
        ((Title_View) bank.findViewById(R.id.title)).backIcon.performClick();
        Intent details = HomeTest.started(bank, OrderDetailsActivity.class);
        // Going back from the bank screen opens the order details with type unfill.
        assertEquals("unfill", details.getStringExtra("type"));

        BillPaymentActivity gone = Robolectric.buildActivity(BillPaymentActivity.class, new Intent().putExtra("orderNo", "NO0")).setup().get();
        // An unknown order number gets the server's order-not-found toast.
        AppTestSupport.waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        gone.findViewById(R.id.next_step).performClick(); // no order was loaded: the tap does nothing
    }
}
