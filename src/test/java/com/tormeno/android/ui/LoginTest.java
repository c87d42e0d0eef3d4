/*
 * Tests LoginActivity under Robolectric: the order of the client-side checks on the name and
 * password fields, a wrong and then a right password against the test backend, and the
 * confirmation dialog on back. It also holds static helpers shared by the other job tests. start
 * brings up the backend. signIn stores an account's login as if the user had logged in, without
 * using the screen. type, toast and next are shortcuts for filling a field, reading the last toast
 * and taking the next started screen.
 */
package com.tormeno.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.backend.Backend;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** J2: logging in with its input checks, and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = start();
    }

    /**
     * Package-private so that LaunchTest and MyAccountTest start the backend the same way.
     */
    static Backend start() throws Exception {
        return AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }



    /** An account whose login the app holds, as after logging in. */
    static void signIn(String username, String phone, String password) throws Exception {
        // The account is created through the backend's routes. The token is then taken from
        // Backend.token, so it matches what a real login stores, as LaunchTest asserts.
        AppTestSupport.register(username, phone, password);
        UserPrefs.saveAccessToken(Backend.token(username));
        UserPrefs.putString("username", username);
        UserPrefs.putString("password", password);
        UserPrefs.putString("phone", phone);
    }

    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Each call removes one intent from Robolectric's started-activity queue, so a second call
     * returns the intent after it, or null.
     */
    static Intent next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void loginChecksItsFieldsThenLogsInAndRoutes() throws Exception {
        AppTestSupport.register("carol_01", "13700000003", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.login_button);
        // The checks run in a fixed order: empty name, then name format, then empty password. Each
        // one stops at its own toast.
        button.performClick();
        assertEquals(login.getString(R.string.please_input_name), toast());
        // Three characters fail the name check that the full username passes.
        type(login, R.id.login_phone, "car");
        button.performClick();
        assertEquals(login.getString(R.string.name_error), toast());
        type(login, R.id.login_phone, "CAROL_01");
        // The field is read back in lower case after upper case was typed, so the field itself
        // lowers what is entered.
        assertEquals("carol_01", ((EditText) login.findViewById(R.id.login_phone)).getText().toString());
        button.performClick();
        assertEquals(login.getString(R.string.please_input_password), toast());

        // a wrong password: the server's message, and no stored login (401)
        UserPrefs.putString("password", "old123");
        type(login, R.id.login_password, "abc124");
        button.performClick();
        AppTestSupport.waitFor(() -> "用户名或密码错误".equals(toast()));
        // The password planted above is now empty, which proves the failed login cleared it rather
        // than it never having been set.
        assertEquals("", UserPrefs.getString("password"));
        // The NetVolley log line must contain the login path with a space on each side, which is
        // how the request is logged.
        assertTrue(ShadowLog.getLogsForTag("NetVolley").stream().anyMatch(l -> l.msg.contains(" https://api.service.example/app/user/login ")));

        type(login, R.id.login_password, "abc123");
        button.performClick();
        // A successful login finishes the screen, so by then the routing intent is queued.
        AppTestSupport.waitFor(login::isFinishing);
        Intent mode = next(login);
        assertEquals(ModeChooseActivity.class.getName(), mode.getComponent().getClassName());
        assertEquals(1, mode.getIntExtra("type", -1));
        assertEquals(Backend.token("carol_01"), UserPrefs.getAccessToken());
        // The stored password is now the one that worked.
        assertEquals("abc123", UserPrefs.getString("password"));
        assertEquals("13700000003", UserPrefs.getString("phone"));
    }

    @Test
    public void backAsksBeforeClosingTheApp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onBackPressed();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The short advance lets the dismissal run on the main looper before the check.
        AppTestSupport.advance(10);
        // The negative button only closes the dialog; the login screen stays open.
        assertTrue(!dialog.isShowing() && !login.isFinishing());
        login.onBackPressed();
        // A second back press opens a new dialog, so it is fetched again. Its positive button
        // finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.advance(10);
        assertTrue(login.isFinishing());
    }
}
