/*
 * Tests ModeChooseActivity, where a newly logged-in user picks new enrolment or transfer-in, and
 * supplies the login helpers the other job tests build on. register creates an account through the
 * backend, and login drives LoginActivity with the shared password until the screen finishes. next
 * reads Robolectric's started-activity queue while skipping helpdesk prompt screens, and awaitNext
 * polls that queue until a screen appears. Picking a card writes the user's payment type on the
 * server, which userInfo reads back. That choice decides whether later logins land on the chooser
 * or on the main tabs.
 */
package com.tormeno.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.widget.SplitView;
import com.tormeno.backend.Backend;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J10: a new user logs in and picks new enrolment or transfer-in. Also the helpers the other job tests log in with. */
@RunWith(RobolectricTestRunner.class)
public class ModeChooseTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }


    /** Registers a user through the backend's routes (password abc123); returns the user's token. */
    public static String register(Backend backend, String username, String phone) throws Exception {
        AppTestSupport.register(username, phone, "abc123");
        // The token follows the backend's rule for a username, so it equals what a later login
        // stores.
        return Backend.token(username);
    }

    /** Registers a user, then logs in on LoginActivity; returns the screen it opens. */
    public static Intent registerAndLogin(Backend backend, String username, String phone) throws Exception {
        register(backend, username, phone);
        return login(username);
    }

    /**
     * Always types abc123, so this only works for users made through register. It blocks until the
     * login screen finishes, then returns the first non-prompt screen it started.
     */
    public static Intent login(String username) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(username);
        ((EditText) login.findViewById(R.id.login_password)).setText("abc123");
        login.findViewById(R.id.login_button).performClick();
        AppTestSupport.waitFor(() -> login.isFinishing());
        return next(login);
    }

    /** The next screen started (Robolectric keeps one queue for all screens), past the chat login prompts LoginActivity and the main tabs open; or null. */
    public static Intent next(Activity a) {
        Intent i;
        do {
            i = shadowOf(a).getNextStartedActivity();
        } while (i != null && i.getComponent() != null && i.getComponent().getClassName().endsWith(".helpdesk.AlertDialog"));
        return i;
    }

    /** Waits for the next screen to be started and returns it. */
    public static Intent awaitNext(Activity a) {
        // The lambda cannot assign a local variable, so a one-element array holds the intent taken
        // by the successful poll.
        Intent[] got = new Intent[1];
        // next removes what it reads, so the intent must be kept at the moment it is non-null;
        // reading the queue again afterwards would miss it.
        AppTestSupport.waitFor(() -> (got[0] = next(a)) != null);
        return got[0];
    }

    public static String userInfo(Backend backend) throws Exception {
        // Uses whatever token is in UserPrefs now, which is the one the last login saved.
        return AppTestSupport.post("/app/user/getUserBaseInfo", "token=" + UserPrefs.getAccessToken());
    }

    @Test
    public void newUserChoosesNewEnrolmentThenTransferIn() throws Exception {
        Intent intent = registerAndLogin(backend, "mode_user1", "13800000001");
        assertEquals(ModeChooseActivity.class.getName(), intent.getComponent().getClassName());
        // The chooser is built from the intent that login produced, so it gets that intent's type
        // extra of 1.
        ModeChooseActivity mode = Robolectric.buildActivity(ModeChooseActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, mode.findViewById(R.id.pass).getVisibility());
        // With type 1 the skip button is shown and back is hidden; the second case below reverses
        // both.
        assertEquals(View.GONE, mode.findViewById(R.id.back).getVisibility());
        SplitView split = mode.findViewById(R.id.splitView);
        assertTrue(AppTestSupport.texts(split).contains(mode.getString(R.string.The_new_social_security)));
        // Child 0 of the split view is the new-enrolment card.
        split.getChildAt(0).performClick();
        AppTestSupport.waitFor(mode::isFinishing);
        Intent post = next(mode);
        assertEquals(PersonInfoPostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(1, post.getIntExtra("type", -1));
        // The card click stored payment type 1 on the server before the screen moved on.
        assertTrue(userInfo(backend).contains("\"paymentType\":\"1\""));

        // From the social tab the chooser opens with type 0: back shown, no skip; the right card is transfer-in.
        mode = Robolectric.buildActivity(ModeChooseActivity.class, new Intent().putExtra("type", 0)).setup().get();
        assertEquals(View.GONE, mode.findViewById(R.id.pass).getVisibility());
        assertEquals(View.VISIBLE, mode.findViewById(R.id.back).getVisibility());
        ((SplitView) mode.findViewById(R.id.splitView)).getChildAt(1).performClick();
        AppTestSupport.waitFor(mode::isFinishing);
        assertEquals(ChangeIntoUserInfoActivity.class.getName(), next(mode).getComponent().getClassName());
        // The right card stores payment type 2, which replaces the 1 stored above.
        assertTrue(userInfo(backend).contains("\"paymentType\":\"2\""));

        // With a payment type chosen, the next login goes to the main tabs.
        assertEquals(SocicalMainActivity.class.getName(), login("mode_user1").getComponent().getClassName());
    }

    @Test
    public void expiredTokenEndsOnTheLoginScreen() throws Exception {
        registerAndLogin(backend, "mode_user2", "13800000002");
        // An unknown token makes the next server call fail authentication.
        UserPrefs.saveAccessToken("expired");
        ModeChooseActivity mode = Robolectric.buildActivity(ModeChooseActivity.class).setup().get();
        ((SplitView) mode.findViewById(R.id.splitView)).getChildAt(0).performClick();
        AppTestSupport.waitFor(mode::isFinishing);
        assertEquals(mode.getString(R.string.token_error), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(mode).getComponent().getClassName());
        // The token failure wipes the stored password, so the launcher will not log in
        // automatically again.
        assertEquals("", UserPrefs.getString("password"));
    }
}
