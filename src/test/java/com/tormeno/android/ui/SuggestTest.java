/*
 * Drives the suggestion screen end to end against a backend that LoginTest.start launches before
 * each test and that is stopped after it. open() walks the same path a user does: it clicks the
 * feedback row on the account tab and builds SuggestActivity from the intent that click started.
 * The test submits too early, then with bad contacts, then with no content, and expects one toast
 * per step in that order. It then sends two suggestions and reads them back from the backend's
 * feedback store for the user.
 */
package com.tormeno.android.ui;

import static com.tormeno.android.ui.LoginTest.toast;
import static com.tormeno.android.ui.LoginTest.type;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.backend.Backend;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J25: a suggestion from the my-account tab, with its contact and content checks. */
@RunWith(RobolectricTestRunner.class)
public class SuggestTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = LoginTest.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds a fresh account tab on each call, so each suggestion starts from empty fields. It
     * always returns an activity already through setup(), ready for clicks.
     */
    private static SuggestActivity open() {
        MyAccountActivity account = MyAccountTest.accountTab();
        account.findViewById(R.id.feedback_view).performClick();
        // MyAccountTest.started(account) supplies the intent the feedback click launched, so
        // SuggestActivity gets whatever extras the account tab puts on it.
        return Robolectric.buildActivity(SuggestActivity.class, MyAccountTest.started(account)).setup().get();
    }

    @Test
    public void suggestionChecksContactAndContentThenReachesTheServer() throws Exception {
        LoginTest.signIn("mia_001", "13100000017", "abc123");
        SuggestActivity suggest = open();
        View submit = suggest.findViewById(R.id.next_step);
        // Nothing typed yet, so the contact check fires before the content check and the first
        // toast is contact_error.
        submit.performClick();
        assertEquals(suggest.getString(R.string.contact_error), toast());
        // Both values fail the format check and give the second contact error: "mia" has no
        // digits, and "131000000171" has twelve digits where the accepted phone below has eleven.
        for (String bad : new String[] { "mia", "131000000171" }) {
            type(suggest, R.id.new_phone_edit, bad);
            submit.performClick();
            assertEquals(suggest.getString(R.string.contact_error2), toast());
        }
        // A valid eleven-digit phone gets past the contact check, so the empty content is the next
        // thing rejected.
        type(suggest, R.id.new_phone_edit, "13100000017");
        submit.performClick();
        assertEquals(suggest.getString(R.string.content_error), toast());
        type(suggest, R.id.new_email_edit, "希望支持更多城市");
        submit.performClick();
        // The screen finishes only after the server answers, so the toast is read after waiting,
        // not right after the click.
        AppTestSupport.waitFor(suggest::isFinishing);
        assertEquals("感谢您的反馈，我们会尽快处理", toast());

        suggest = open();
        // An email address in the contact field is accepted as well as a phone number.
        type(suggest, R.id.new_phone_edit, "mia@example.com");
        type(suggest, R.id.new_email_edit, "缴费记录可以导出吗？");
        suggest.findViewById(R.id.next_step).performClick();
        AppTestSupport.waitFor(suggest::isFinishing);
        // The assertions expect the newest feedback first: index 0 is the email one just sent and
        // index 1 is the earlier phone one.
        List<Map<String, String>> sent = Backend.feedbacks("mia_001");
        assertEquals("mia@example.com", sent.get(0).get("contactInfo"));
        assertEquals("缴费记录可以导出吗？", sent.get(0).get("content"));
        assertEquals("13100000017", sent.get(1).get("contactInfo"));
    }
}
