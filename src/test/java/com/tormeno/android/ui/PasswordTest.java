/*
 * Exercises the forgotten-password and change-password screens under Robolectric, each test
 * against a freshly started backend. Each flow first triggers the screen's local field checks
 * through toasts, then a server refusal, then success. The result is checked both in the app,
 * through the finishing activity and the next intent, and on the server, by posting logins
 * directly. The toast, typing and next-intent helpers are imported from LoginTest.
 */
package com.tormeno.android.ui;

import static com.tormeno.android.ui.LoginTest.next;
import static com.tormeno.android.ui.LoginTest.toast;
import static com.tormeno.android.ui.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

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

/** J4 forgotten password (captcha, SMS code, new password) and J5 change password (then log in again). */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // LoginTest.start provides the backend, so any setup it adds for login also applies here.
        backend = LoginTest.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Bypasses the UI and posts the credentials to the login endpoint; success is a plain
     * substring test for a 200 code in the JSON body.
     */
    private static boolean canLogIn(String name, String password) throws Exception {
        return AppTestSupport.post("/app/user/login", "loginame=" + name + "&password=" + password).contains("\"code\":200");
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        AppTestSupport.register("frank_01", "13400000008", "abc123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forget_password_button).performClick();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, next(login)).setup().get();
        View nextStep = forget.findViewById(R.id.next_step);
        // Tapping next with the name field empty gives the please_input_name toast and no request.
        nextStep.performClick();
        assertEquals(forget.getString(R.string.please_input_name), toast());
        // The name is typed in upper case though it was registered as frank_01; the flow still
        // succeeds, so the lookup tolerates the case difference.
        type(forget, R.id.user_name_edit, "FRANK_01");
        type(forget, R.id.phone_edit, "13400000008");
        // A null answer makes the helper type the server's latest captcha, so the captcha is
        // accepted.
        Dialog dialog = RegisterTest.captcha(forget, R.id.get_code, null);
        AppTestSupport.waitFor(() -> !dialog.isShowing());
        // Once the SMS code is sent, the get-code button's countdown runs and the button stays
        // unclickable for the remaining time.
        AppTestSupport.advance(1000);
        assertFalse(forget.findViewById(R.id.get_code).isClickable());
        // A code that cannot match makes the server answer with its SMS-code error toast.
        type(forget, R.id.code_edit, "1234567");
        nextStep.performClick();
        AppTestSupport.waitFor(() -> "短信验证码错误".equals(toast()));
        type(forget, R.id.code_edit, Backend.lastSmsCode("13400000008"));
        nextStep.performClick();
        AppTestSupport.waitFor(() -> "验证成功，请设置新密码".equals(toast()));
        // After a successful check the get-code button is clickable again, so a passed
        // verification releases the countdown.
        assertTrue(forget.findViewById(R.id.get_code).isClickable());

        PasswordUpdateActivity update = Robolectric.buildActivity(PasswordUpdateActivity.class, next(forget)).setup().get();
        type(update, R.id.password_text, "new123");
        // The two entries differ only in case, and that is refused locally as
        // input_password_error, so the comparison is case-sensitive.
        type(update, R.id.password_text_again, "NEW123");
        update.findViewById(R.id.next_step).performClick();
        assertEquals(update.getString(R.string.input_password_error), toast());
        type(update, R.id.password_text_again, "new123");
        update.findViewById(R.id.next_step).performClick();
        AppTestSupport.waitFor(update::isFinishing);
        assertEquals("密码重置成功，请重新登录", toast());
        // The reset screen finishes and sends the user to the login screen.
        assertEquals(LoginActivity.class.getName(), next(update).getComponent().getClassName());
        assertTrue(canLogIn("frank_01", "new123"));
        // Checking the old password as well proves the server replaced it rather than adding a
        // second one.
        assertFalse(canLogIn("frank_01", "abc123"));
    }

    @Test
    public void changePasswordChecksItsFieldsThenAsksForANewLogin() throws Exception {
        LoginTest.signIn("gina_01", "13400000009", "abc123");
        PersonInfoActicity info = Robolectric.buildActivity(PersonInfoActicity.class).setup().get();
        info.findViewById(R.id.modifyPwd_linear).performClick();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next(info)).setup().get();
        View submit = change.findViewById(R.id.next_step);
        submit.performClick();
        // With every field empty, the first message names the current-password field followed by
        // the not_null text.
        assertEquals(change.getString(R.string.pwd) + change.getString(R.string.not_null), toast());
        type(change, R.id.pwd, "abc999");
        type(change, R.id.newpwd, "abc123");
        // A five-character confirmation is refused as a format error before the fields are
        // compared.
        type(change, R.id.ppwd, "abc12");
        submit.performClick();
        assertEquals(change.getString(R.string.ppwd) + change.getString(R.string.fromat_error), toast());
        type(change, R.id.ppwd, "abc124");
        submit.performClick();
        // abc124 against abc123 gives the mismatch message.
        assertEquals(change.getString(R.string.password_input_different), toast());
        type(change, R.id.ppwd, "ABC123");
        type(change, R.id.newpwd, "ABC123");
        submit.performClick();
        // The new password and its confirmation match here, yet the submission is refused with
        // cur_new_different.
        assertEquals(change.getString(R.string.cur_new_different), toast());
        type(change, R.id.newpwd, "new123");
        type(change, R.id.ppwd, "new123");
        submit.performClick();
        // The fields now pass the local checks, so the request goes out and the server refuses
        // abc999 as the original password.
        AppTestSupport.waitFor(() -> "原密码错误".equals(toast()));

        type(change, R.id.pwd, "abc123");
        submit.performClick();
        AppTestSupport.waitFor(change::isFinishing);
        assertEquals("密码修改成功，请重新登录", toast());
        assertEquals(LoginActivity.class.getName(), next(change).getComponent().getClassName());
        // After the change the stored password is cleared, and the login screen opens, so the user
        // must sign in again.
        assertEquals("", UserPrefs.getString("password"));
        assertTrue(canLogIn("gina_01", "new123"));
    }
}
