/*
 * Tests the home tab of SocicalMainActivity after a login made through LoginActivity, with each
 * test using its own backend. The static helpers chain together: user registers and posts
 * transfer-in info, and reviewedUser also approves it. logIn drives the login form and returns the
 * main tabs' intent, and mainTabs builds that screen. started drains the intents an activity has
 * started until one of the wanted class appears, and badge reads a tab's number.
 */
package com.tormeno.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.ui.list.BillQueryActivity;
import com.tormeno.android.ui.list.QuestionAnswerActivity;
import com.tormeno.backend.Backend;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J7: the home tab after logging in: banner, unpaid-order and message badges, push registration, its buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }


    /** Registers a user with transfer-in info (Beijing), passed by the reviewer, and returns the token. */
    public static String reviewedUser(Backend backend, String username, String phone) throws Exception {
        String token = user(backend, username, phone);
        // The true argument passes the review; the two strings are left empty.
        Backend.review(username, true, "", "");
        return token;
    }

    /** Registers a user whose transfer-in info (Beijing) waits for review; returns the token. */
    static String user(Backend backend, String username, String phone) throws Exception {
        // The password must stay abc123, since logIn types that fixed value.
        AppTestSupport.register(username, phone, "abc123");
        String token = Backend.token(username);
        // The body is form-encoded, and the token ties the info to the user just registered.
        String body = AppTestSupport.post("/app/user/addChangeIntoUserInfo", "token=" + token + "&realName=Zhang&idNo=11010119900307123X"
                + "&natureAccount=1&region_code=3805");
        // The response body is the failure message, so a refused post shows the server's answer.
        assertTrue(body, body.contains("\"code\":200"));
        return token;
    }

    /** Logs in through the login screen as a person would and returns the intent of the main tabs it opens. */
    public static Intent logIn(String username) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(username);
        ((EditText) login.findViewById(R.id.login_password)).setText("abc123");
        login.findViewById(R.id.login_button).performClick();
        // The login screen may start other screens first; started skips them.
        return started(login, SocicalMainActivity.class);
    }

    static SocicalMainActivity mainTabs(String username) {
        return Robolectric.buildActivity(SocicalMainActivity.class, logIn(username)).setup().get();
    }

    /** Waits for the activity to start a screen of this class (skipping others) and returns its intent. */
    public static Intent started(Activity from, Class<?> cls) {
        // A one-element array lets the lambda store what it finds.
        Intent[] found = new Intent[1];
        AppTestSupport.waitFor(() -> {
            // Every started intent is taken off the queue, matching or not, and the last match is
            // kept. Skipped intents are gone for later calls.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                // Intents without a component are ignored.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static TextView badge(SocicalMainActivity main, int tab) {
        // The number view is looked up inside the tab's own view. In the tests below, tab 1 counts
        // unpaid orders and tab 2 messages.
        return main.getTabWidget().getChildTabViewAt(tab).findViewById(R.id.title_number);
    }

    @Test
    public void homeTabShowsBannerAndBadgesAndItsButtonsOpenTheirScreens() throws Exception {
        String token = reviewedUser(backend, "homeuser1", "13800000001");
        // One order is added before login, so the unpaid badge shows 1.
        AppTestSupport.post("/app/order/addOrder", "token=" + token + "&monAvgIncome=5000&months=2");
        SocicalMainActivity main = mainTabs("homeuser1");
        MainActivity home = (MainActivity) main.getCurrentActivity();
        // Badges appear only after loading, so the test waits for both before reading them.
        AppTestSupport.waitFor(() -> badge(main, 1).getVisibility() == View.VISIBLE && badge(main, 2).getVisibility() == View.VISIBLE);
        assertEquals("1", badge(main, 1).getText().toString());
        assertEquals("3", badge(main, 2).getText().toString());
        ViewPager banner = home.findViewById(R.id.guide_viewPager);
        AppTestSupport.waitFor(() -> banner.getChildCount() == 2 && banner.getChildAt(0).getBackground() != null
                && banner.getChildAt(1).getBackground() != null); // both banner images loaded

        // Each pair is a button id and the screen class that button must start; the casts below
        // read them back.
        Object[][] buttons = {{R.id.home_btn_1, BillQueryActivity.class}, {R.id.home_btn_2, SalarCalculatorActivity.class},
                {R.id.home_center_question, HelpActivity.class}, {R.id.about_center_topay, AboutActivity.class}};
        for (Object[] b : buttons) {
            home.findViewById((Integer) b[0]).performClick();
            // started drains the queue, so each button's check begins with nothing left over from
            // the previous one.
            assertNotNull(started(home, (Class<?>) b[1]));
        }
        home.findViewById(R.id.pay_measure_linear).performClick();
        // showtype defaults to -1 here, so a missing extra fails the check.
        assertEquals(QuestionAnswerActivity.TYPE_MEASURE, started(home, QuestionAnswerActivity.class).getIntExtra("showtype", -1));
        home.findViewById(R.id.home_center_topay).performClick();
        assertNotNull(started(home, SocialSecurityActivity.class));
    }

    @Test
    public void userUnderReviewWithoutOrdersHasNoUnpaidBadgeAndPayLeadsToTheReview() throws Exception {
        // This user is registered but not reviewed, and has no orders.
        user(backend, "homeuser2", "13800000002");
        SocicalMainActivity main = mainTabs("homeuser2");
        MainActivity home = (MainActivity) main.getCurrentActivity();
        AppTestSupport.waitFor(() -> badge(main, 2).getVisibility() == View.VISIBLE);
        assertEquals("1", badge(main, 2).getText().toString());
        // Without orders the unpaid badge stays hidden, while the message badge shows 1.
        assertEquals(View.GONE, badge(main, 1).getVisibility());
        home.findViewById(R.id.home_center_topay).performClick();
        Intent review = started(home, UserInfoReviewActivity.class);
        // Here the review screen gets PaymentType 2, where the enrolment test expects 1.
        assertEquals(2, review.getIntExtra("PaymentType", 0));
    }
}
