/*
 * Checks changing the bound phone and then the e-mail through AccountChangeActivity, opened from
 * PersonInfoActicity, against the backend started by LoginTest.start. Each change first passes
 * local checks for empty and badly formed input. A captcha dialog from RegisterTest.captcha then
 * sends a code, and the server checks the code that is typed. SMS codes are read back with
 * Backend.lastSmsCode. After each change the info screen is paused and resumed so it shows the
 * stored value. A second test covers PersonalDataActivity and ChangePhoneActivity, which send the
 * SMS without a captcha, and confirms the change on the server.
 */
package com.tormeno.android.ui;

import static com.tormeno.android.ui.LoginTest.next;
import static com.tormeno.android.ui.LoginTest.toast;
import static com.tormeno.android.ui.LoginTest.type;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;

/** J6: changing the bound phone or the e-mail from the personal info screen, each with a captcha and an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class AccountChangeTest {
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
     * Reads the shown text of a TextView by id, for both labels and input fields.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void changePhoneThenEmail() throws Exception {
        LoginTest.signIn("hank_01", "13300000010", "abc123");
        ActivityController<PersonInfoActicity> c = Robolectric.buildActivity(PersonInfoActicity.class).setup();
        PersonInfoActicity info = c.get();
        info.findViewById(R.id.bind_phone_linear).performClick();
        // next(info) returns the intent the info screen just started, so it must be called right
        // after the click.
        AccountChangeActivity phone = Robolectric.buildActivity(AccountChangeActivity.class, next(info)).setup().get();
        assertEquals("13300000010", text(phone, R.id.old_phone_text));
        phone.findViewById(R.id.next_step).performClick();
        // With the new-phone field empty the check stops before any captcha or request, so the
        // toast is there at once.
        assertEquals(phone.getString(R.string.new_phone_not_null), toast());
        type(phone, R.id.new_phone_edit, "1330000");
        phone.findViewById(R.id.next_step).performClick();
        // 1330000 has seven digits, while the eleven-digit number below is accepted, so the format
        // check rejects it locally.
        assertEquals(phone.getString(R.string.new_phone_error), toast());
        type(phone, R.id.new_phone_edit, "13300000011");
        // Solving the captcha sends the SMS code; the test then waits for the dialog to close
        // before typing the code.
        Dialog dialog = RegisterTest.captcha(phone, R.id.getphone_code, null);
        AppTestSupport.waitFor(() -> !dialog.isShowing());
        type(phone, R.id.phone_yzm_edit, "12");
        phone.findViewById(R.id.next_step).performClick();
        // A wrong code passes the local checks and is rejected by the server, so its message
        // arrives later as a toast.
        AppTestSupport.waitFor(() -> "短信验证码错误".equals(toast()));
        type(phone, R.id.phone_yzm_edit, Backend.lastSmsCode("13300000011"));
        phone.findViewById(R.id.next_step).performClick();
        AppTestSupport.waitFor(phone::isFinishing);
        assertEquals("手机号修改成功", toast());
        // The new number appears only after this pause and resume, so the info screen reads the
        // phone again when it resumes.
        c.pause().resume();
        assertEquals("13300000011", text(info, R.id.bind_phone_text));

        Thread.sleep(1600); // the code button ignores taps within 1.5 s
        info.findViewById(R.id.email_linear).performClick();
        AccountChangeActivity email = Robolectric.buildActivity(AccountChangeActivity.class, next(info)).setup().get();
        // Asking for a code before any address is typed is refused locally with email_not_null.
        email.findViewById(R.id.getemail_code).performClick();
        assertEquals(email.getString(R.string.email_not_null), toast());
        // hank@example is accepted for sending a code but fails the stricter check at the next
        // step below.
        type(email, R.id.new_email_edit, "hank@example");
        Dialog second = RegisterTest.captcha(email, R.id.getemail_code, null);
        AppTestSupport.waitFor(() -> !second.isShowing());
        // The code for the e-mail change is read from the SMS sent to the phone bound a step
        // earlier.
        type(email, R.id.email_code_edit, Backend.lastSmsCode("13300000011"));
        email.findViewById(R.id.next_step).performClick();
        assertEquals(email.getString(R.string.new_email_error), toast());
        type(email, R.id.new_email_edit, "hank@example.com");
        email.findViewById(R.id.next_step).performClick();
        AppTestSupport.waitFor(email::isFinishing);
        assertEquals("邮箱修改成功", toast());
        c.pause().resume();
        assertEquals("hank@example.com", text(info, R.id.email_text));
        // The new address is also written to UserPrefs, not only shown on screen.
        assertEquals("hank@example.com", UserPrefs.getString("email"));
    }

    /** PersonalDataActivity and its ChangePhoneActivity (SMS without captcha); nothing opens them. */
    @Test
    public void personalDataChangesThePhoneWithoutCaptcha() throws Exception {
        LoginTest.signIn("ivan_01", "13300000012", "abc123");
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        assertEquals("ivan_01", text(data, R.id.username));
        data.findViewById(R.id.BindingMobilePhoneLL).performClick();
        // next(data) is the ChangePhoneActivity intent started by the binding row.
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class, next(data)).setup().get();
        assertEquals("13300000012", text(change, R.id.oldPhoneNumber));
        type(change, R.id.newMobilePhone, "13300000013");
        change.findViewById(R.id.next_step).performClick();
        // Next without a code is stopped locally with please_input_code before any request is
        // made.
        assertEquals(change.getString(R.string.please_input_code), toast());
        change.findViewById(R.id.get_code).performClick();
        AppTestSupport.waitFor(() -> "验证码已发送，请注意查收".equals(toast()));
        type(change, R.id.codeEditText, Backend.lastSmsCode("13300000013"));
        change.findViewById(R.id.next_step).performClick();
        AppTestSupport.waitFor(change::isFinishing);
        // The change is confirmed on the server: the profile JSON is fetched with the user's
        // token, and the regex keeps only the digits of the phone field.
        assertEquals("13300000013", AppTestSupport.post("/app/user/getUserBaseInfo", "token=" + Backend.token("ivan_01"))
                .replaceAll(".*\"phone\":\"(\\d+)\".*", "$1"));
    }
}
