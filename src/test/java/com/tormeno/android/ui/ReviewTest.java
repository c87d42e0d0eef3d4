/*
 * Checks the review-status screen under Robolectric with a fresh backend, using a transfer-in user
 * whose review is set on the backend. A refusal's history, buttons and route back to the
 * transfer-in form are checked, then the form's flagged fields must change before resubmitting.
 * After the backend approves, the history grows and the pay button leads on to the order screen. A
 * user with no review yet sees the no-history text and a skip button.
 */
package com.tormeno.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J14: the review status with its history; a refusal sends the user back to the flagged fields, a pass on to paying. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The review screen as the social tab's renew opens it for a transfer-in user, once its history has loaded. */
    static UserInfoReviewActivity review() {
        // type 0 with PaymentType 2 are the extras the social tab's renew passes for a transfer-in
        // user.
        UserInfoReviewActivity review = Robolectric.buildActivity(UserInfoReviewActivity.class,
                new Intent().putExtra("type", 0).putExtra("PaymentType", 2)).setup().get();
        // The history is filled in asynchronously; any child means it has arrived.
        AppTestSupport.waitFor(() -> ((ViewGroup) review.findViewById(R.id.review_layout)).getChildCount() > 0);
        return review;
    }

    @Test
    public void refusedTransferInIsCorrectedThenPassed() throws Exception {
        String t = "token=" + ModeChooseTest.register(backend, "review_user1", "13800000051");
        // Sets the payment type to 2 so the transfer-in form applies, then submits its details.
        AppTestSupport.post("/app/user/updatePaymentType", t + "&paymentType=2");
        AppTestSupport.post("/app/user/addChangeIntoUserInfo", t + "&realName=赵六&idNo=110101199003070038&natureAccount=1"
                + "&region_code=3805&contactName=钱七&contactPhone=13900000002&email=zhao@example.com");
        // The two reasons are separated by a semicolon, and the JSON lists the fields to flag with
        // their current values.
        Backend.review("review_user1", false, "姓名与身份证不符;联系电话无法接通", "[{\"realName\":\"赵六\",\"contactPhone\":\"13900000002\"}]");
        ModeChooseTest.login("review_user1");

        UserInfoReviewActivity review = review();
        ViewGroup history = review.findViewById(R.id.review_layout);
        assertEquals(2, history.getChildCount());
        // The newest entry, the refusal, comes first, with its reasons numbered one per line; the
        // submission entry follows.
        assertTrue(AppTestSupport.texts(history.getChildAt(0)).contains("1.姓名与身份证不符\n2.联系电话无法接通\n"));
        assertTrue(AppTestSupport.texts(history.getChildAt(1)).contains("资料已提交，请耐心等待审核"));
        assertEquals(View.VISIBLE, review.findViewById(R.id.fail_button_layout).getVisibility());
        // After a refusal, the fail buttons are shown and the pay button is hidden.
        assertEquals(View.GONE, review.findViewById(R.id.pay_button).getVisibility());
        review.findViewById(R.id.back_button).performClick();
        Intent back = ModeChooseTest.next(review);
        assertEquals(ChangeIntoUserInfoActivity.class.getName(), back.getComponent().getClassName());
        // opened from the 资料审核未通过 message, with only its type, it still knows the transfer-in mode
        review = Robolectric.buildActivity(UserInfoReviewActivity.class, new Intent().putExtra("type", 1)).setup().get();
        review.findViewById(R.id.back_button).performClick();
        assertEquals(ChangeIntoUserInfoActivity.class.getName(), ModeChooseTest.next(review).getComponent().getClassName());

        // The flagged fields come back red and must change before the form goes in again.
        ChangeIntoUserInfoActivity form = EnrolmentTest.open(back, ChangeIntoUserInfoActivity.class);
        TextView name = form.findViewById(R.id.name);
        AppTestSupport.waitFor(() -> "赵六".equals(name.getText().toString()));
        // A flagged field's label is shown in red.
        assertEquals(Color.RED, ((TextView) form.findViewById(R.id.name_text)).getCurrentTextColor());
        form.findViewById(R.id.next_step).performClick();
        // Submitting with the flagged values unchanged is refused with social_security_into_error.
        assertEquals(form.getString(R.string.social_security_into_error), ShadowToast.getTextOfLatestToast());
        ChangeIntoTest.text(form, R.id.name, "赵陆");
        // Both flagged fields, name and contact phone, are changed before the form is sent again.
        ChangeIntoTest.text(form, R.id.phone_edit, "13900000003");
        form.findViewById(R.id.next_step).performClick();
        AppTestSupport.waitFor(form::isFinishing);
        // A successful resubmission goes back to the review screen.
        assertEquals(UserInfoReviewActivity.class.getName(), ModeChooseTest.next(form).getComponent().getClassName());

        Backend.review("review_user1", true, null, null);
        review = review();
        // Four entries now: the first submission, the refusal, the resubmission and the approval.
        assertEquals(4, ((ViewGroup) review.findViewById(R.id.review_layout)).getChildCount());
        assertEquals(View.VISIBLE, review.findViewById(R.id.pay_button).getVisibility());
        review.findViewById(R.id.pay_button).performClick();
        // The pay button opens the order screen.
        assertEquals(SocialSecurityActivity.class.getName(), ModeChooseTest.next(review).getComponent().getClassName());
    }

    @Test
    public void noHistoryYetOffersToSkip() throws Exception {
        ModeChooseTest.registerAndLogin(backend, "review_user2", "13800000052");
        UserInfoReviewActivity review = review();
        // With no review yet, the history shows the no_review_info text.
        assertTrue(AppTestSupport.texts(review.findViewById(R.id.review_layout)).contains(review.getString(R.string.no_review_info)));
        assertEquals(View.VISIBLE, review.findViewById(R.id.skip_button).getVisibility());
        review.findViewById(R.id.skip_button).performClick();
        // Skip leads to the main screen.
        assertEquals(SocicalMainActivity.class.getName(), ModeChooseTest.next(review).getComponent().getClassName());
    }
}
