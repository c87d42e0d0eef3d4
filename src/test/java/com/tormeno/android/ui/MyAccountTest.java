/*
 * Exercises MyAccountActivity as the third tab of SocicalMainActivity: the profile name, the
 * unread badge, the balance and red-packet screens, the settings switches and logout. Tab screens
 * start other screens through their parent, so started reads the parent's queue first and only
 * then the tab's own. Error paths are covered in two ways. An unknown token ends on the login
 * screen with the password cleared. A local server that answers every request with 500 opens the
 * request-error screen while the login stays. The last test builds two screens directly and checks
 * their buttons.
 */
package com.tormeno.android.ui;

import static com.tormeno.android.ui.LoginTest.next;
import static com.tormeno.android.ui.LoginTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.list.RedEnvelopesActivity;
import com.tormeno.backend.Backend;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J9: the my-account tab: profile, message badge, balance, red packets, settings and logout. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = LoginTest.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The main tabs opened on the my-account tab; returns that tab's screen. */
    static MyAccountActivity accountTab() {
        SocicalMainActivity main = Robolectric.buildActivity(SocicalMainActivity.class,
                new Intent().putExtra("currenttab", 2)).setup().get();
        // currenttab 2 selects the account tab; the cast holds only while that index is this
        // screen.
        return (MyAccountActivity) main.getCurrentActivity();
    }

    /** What a tab screen started (tab screens start through their parent). */
    static Intent started(MyAccountActivity tab) {
        Intent i = next(tab.getParent());
        // The parent's queue is read first, and the tab's own only when that is empty. Each read
        // removes what it returns.
        return i != null ? i : next(tab);
    }

    @Test
    public void accountTabLeadsToItsScreensAndLogsOut() throws Exception {
        LoginTest.signIn("judy_01", "13200000014", "abc123");
        MyAccountActivity account = accountTab();
        // The name shown comes from the username that signIn stored.
        assertEquals("judy_01", ((android.widget.TextView) account.findViewById(R.id.name_title)).getText().toString());
        View badge = account.findViewById(R.id.message).findViewById(R.id.unfill_point);
        AppTestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE); // the welcome message is unread

        account.findViewById(R.id.guid_panl).performClick();
        assertEquals(PersonInfoActicity.class.getName(), started(account).getComponent().getClassName());
        account.findViewById(R.id.AccountBalance).performClick();
        // The balance screen is built from the intent the click queued, so it gets whatever extras
        // the tab put on it.
        AccountBlanceActivity balance = Robolectric.buildActivity(AccountBlanceActivity.class, started(account)).setup().get();
        assertEquals(View.VISIBLE, balance.findViewById(R.id.linearlayout2).getVisibility());
        assertEquals(View.GONE, balance.findViewById(R.id.linearlayout1).getVisibility());

        // Adds a 20 coupon for this user. The list must then show it next to a 10 entry that the
        // test did not add.
        Backend.giveCoupon("judy_01", "20", 30);
        account.findViewById(R.id.theredPackage).performClick();
        RedEnvelopesActivity red = Robolectric.buildActivity(RedEnvelopesActivity.class, started(account)).setup().get();
        View list = red.findViewById(R.id.lvShow);
        // The list fills from a server reply, so it is polled until the new coupon appears.
        AppTestSupport.waitFor(() -> AppTestSupport.texts(list).contains("20元"));
        assertTrue(AppTestSupport.texts(list).contains("10元"));

        account.findViewById(R.id.AccountSetting).performClick();
        AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class, started(account)).setup().get();
        settings.findViewById(R.id.switch1).performClick();
        assertTrue(UserPrefs.getBoolean("remind"));
        settings.findViewById(R.id.switch2).performClick();
        // switch2 is clicked twice, so the check is that message ends false after a full round of
        // taps, not after one.
        settings.findViewById(R.id.switch2).performClick();
        assertTrue(!UserPrefs.getBoolean("message"));
        settings.findViewById(R.id.next_step).performClick();
        // The short advance lets the logout finish before its effects are checked.
        AppTestSupport.advance(10);
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
        // Logout closes settings, opens login and empties the stored username.
        assertEquals("", UserPrefs.getString("username"));
    }

    @Test
    public void anExpiredTokenSendsTheUserBackToLogin() throws Exception {
        LoginTest.signIn("kate_01", "13200000015", "abc123");
        UserPrefs.saveAccessToken("expired");
        MyAccountActivity account = accountTab();
        AppTestSupport.waitFor(account::isFinishing);
        assertEquals(account.getString(R.string.token_error), toast());
        // Both the tab and its SocicalMainActivity host must finish; otherwise back would return
        // the user to the tabs.
        assertTrue(account.getParent().isFinishing());
        assertEquals(LoginActivity.class.getName(), started(account).getComponent().getClassName());
        assertEquals("", UserPrefs.getString("password"));
    }

    @Test
    public void aServerFaultOpensTheRequestErrorScreen() throws Exception {
        LoginTest.signIn("liam_01", "13200000016", "abc123");
        // Port 0 lets the system choose a free port, which is read back from getAddress below.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", ex -> {
            // A length of -1 sends no body, so every request gets a bare 500.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        broken.start();
        // Points the app's base address at the failing server, which the assertions below depend
        // on.
        System.setProperty(Backend.PROPERTY, "http://127.0.0.1:" + broken.getAddress().getPort());
        try {
            MyAccountActivity account = accountTab();
            AppTestSupport.waitFor(account::isFinishing);
            assertEquals(RequestErrorActivity.class.getName(), started(account).getComponent().getClassName());
            assertEquals("liam_01", UserPrefs.getString("username")); // still logged in
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            broken.stop(0);
        }
    }

    /** RedExchangeActivity and PersonInfoComplateActivity; nothing opens them. */
    @Test
    public void redExchangeClearsItsCodeAndTheCompletionScreenLeadsOn() {
        RedExchangeActivity exchange = Robolectric.buildActivity(RedExchangeActivity.class).setup().get();
        LoginTest.type(exchange, R.id.input_rednum, "HB20160512");
        // backout clears the typed code instead of leaving the screen.
        exchange.findViewById(R.id.backout).performClick();
        assertEquals("", ((android.widget.EditText) exchange.findViewById(R.id.input_rednum)).getText().toString());
        PersonInfoComplateActivity done = Robolectric.buildActivity(PersonInfoComplateActivity.class).setup().get();
        done.findViewById(R.id.pay_social).performClick();
        // pay_social finishes the completion screen as it opens SocialSecurityActivity.
        assertTrue(done.isFinishing());
        assertEquals(SocialSecurityActivity.class.getName(), next(done).getComponent().getClassName());
    }
}
